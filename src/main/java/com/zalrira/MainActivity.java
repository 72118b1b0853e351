/*
 * Runs an Activity's construction and onCreate as loops over an int state. A helper turns a key
 * string into the first state, each switch case does one step, and helpers in XorKeyTable,
 * XorStringDecoder or HexStringDecoder pick the next state. The real work goes through
 * MethodInvoker, ReflectDispatchB and ReflectDispatchC, called with integer ids. Branches read
 * static fields shared with those classes, such as FlowHelper.pendingFlag and
 * ControlStateTable.stateBits, and some steps change them, so the path taken depends on earlier
 * calls anywhere in the process.
 */
package com.zalrira;

import android.app.Activity;
import android.os.Bundle;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.qinnig.ReflectDispatchC;
import com.garrodex.lemonmusic.ui.base.ControlStateTable;
import com.garrodex.lemonmusic.ui.base.FlowHelper;

import java.io.PrintStream;

public class MainActivity extends Activity {

    /**
     * Construction ends either at the return in case 1747686 or with an exception. It declares
     * Throwable because the dispatch calls may throw anything.
     */
    public MainActivity() throws Throwable {
        // 状态机分派：每个 case 为一个执行片段
        int liveState = FlowHelper.startState("\u06e1\u06e2\u06df");
        // Stays null until case 1746783 runs, so case 1746940 passes null if it is reached first.
        Double room = null;
        while (true) {
            String nextKey;
            switch (liveState) {
                case 56452:
                    liveState = HexStringDecoder.stateFor("\u06e1\u06e2\u06df");
                    continue;
                case 1746783:
                    // Chains three dispatch calls, casting each result to String and the last to
                    // Double. A result of another type throws ClassCastException out of the
                    // constructor.
                    room = (Double) MethodInvoker.invoke(18632, null,
                            new Object[]{(String) ReflectDispatchB.invoke(82347, null,
                            new Object[]{(String) ReflectDispatchC.invoke(60838)})});
                    nextKey = "\u06df\u06e7\u06e4";
                    break;
                case 1746940:
                    {
                        ReflectDispatchB.invoke(1856, (PrintStream) ReflectDispatchB.invoke(97255), new Object[]{room});
                        // If XorKeyTable.keyMask equals 0x26c2, the divisor is zero and an
                        // ArithmeticException leaves the constructor.
                        if (ControlStateTable.stateBits / (XorKeyTable.keyMask ^ 0x26c2) != 0) {
                            // pendingFlag is static, so this 75 stays set for later reads here and
                            // in onCreate on any instance.
                            FlowHelper.pendingFlag = 75;
                            liveState = FlowHelper.startState("\u06e1\u06e2\u06df");
                            continue;
                        }
                        liveState = (HexStringDecoder.hexMask | FlowHelper.pendingFlag) + 1747957;
                        continue;
                    }
                case 1747686:
                    return;
                case 1748702:
                    if (((Integer) ReflectDispatchB.invoke(24425, null, new Object[0])).intValue() >= 0) {
                        if ((HexStringDecoder.hexMask ^ (FlowHelper.pendingFlag ^ 0x13ce)) <= 0) {
                            XorKeyTable.clearKeys();
                            nextKey = "\u06e4\u06e5\u06e2";
                            break;
                        }
                        liveState = XorStringDecoder.xorNext("\u06df\u06e2\u06e2");
                        continue;
                    }
                // The previous case falls through to this one when its dispatch returns a negative
                // Integer.
                case 1751681:
                    liveState = (ControlStateTable.stateBits | XorStringDecoder.xorCounter % 8779) >= 0
                            ? XorKeyTable.nextState("\u06df\u06e1\u06e6")
                            : (FlowHelper.pendingFlag | HexStringDecoder.hexMask) ^ 0xffe55417;
                    continue;
                // An unmatched state loops again with liveState unchanged, so the loop moves
                // forward only when the helpers return one of the case labels.
                default:
                    continue;
            }
            // A case that breaks instead of continuing gets its next state from the key string it
            // stored in nextKey.
            liveState = XorKeyTable.nextState(nextKey);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            int liveState = FlowHelper.startState("\u06e7\u06e8\u06e0");
            while (true) {
                switch (liveState) {
                    case 56381:
                        return;
                    case 1747807:
                        liveState = FlowHelper.pendingFlag >= 0 ? FlowHelper.startState("\u06df\u06e2\u06e0")
                                : FlowHelper.pendingFlag + XorKeyTable.keyMask + 1754005;
                        continue;
                    case 1753483:
                        {
                            ReflectDispatchC.invoke(16428, this,
                                    new Object[]{Integer.valueOf(0x7f030110 ^ ControlStateTable.stateBits)});
                            if (ControlStateTable.stateBits <= 0) {}
                            liveState = XorStringDecoder.xorNext("\u06e8\u06e1\u06e8");
                            continue;
                        }
                    case 1754655:
                        // Activity requires super.onCreate, and here it runs only when the loop
                        // reaches this state.
                        super.onCreate(savedInstanceState);
                        if (FlowHelper.pendingFlag >= 0) {
                            FlowHelper.resetFlow();
                            break;
                        }
                        liveState = XorStringDecoder.xorNext("\u06e6\u06e1\u06e6");
                        continue;
                    case 1755407:
                        {
                            MethodInvoker.invoke(48405, null, new Object[]{this});
                            if (ControlStateTable.readStatus() >= 0) {
                                // Gets the next state from the same key string that started the
                                // loop, but through HexStringDecoder and not FlowHelper.
                                liveState = HexStringDecoder.stateFor("\u06e7\u06e8\u06e0");
                                continue;
                            }
                            break;
                        }
                    default:
                        continue;
                }
                // Every case that breaks, including the one after resetFlow, continues from this
                // fixed key.
                liveState = XorKeyTable.nextState("\u06e2\u06df");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不经声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased and does no
        // check. The original Throwable, checked or not, therefore propagates unchanged, and the
        // caller's throw of the return value only satisfies the compiler.
        throw (T) thrown;
    }
}
