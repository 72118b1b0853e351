/*
 * Another dialog click listener built the same way: the constructor and onClick each loop over an
 * integer state. In each case the code makes at most one reflective call and then picks the next
 * state from seed fields or a resolved key. The constructor reads a Float through dispatch calls
 * and prints it. onClick gets a SharedPreferences.Editor, passes two strings to dispatch 15494 on
 * it, calls dispatch 14771 on it for a Boolean, reads and prints a Double, and drives AlertDialog
 * calls. Nested labeled blocks send each chosen key to a different resolver. Caught exceptions go
 * to dispatch 20209 and the loop keeps running.
 */
package com.zalrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.qinnig.ReflectDispatchC;
import com.garrodex.lemonmusic.ui.base.ControlStateTable;
import com.garrodex.lemonmusic.ui.base.FlowHelper;

import java.io.PrintStream;

class MyDialog$100000003 implements DialogInterface.OnClickListener {
    private static final short[] encodedShorts = {2552, 2554, 2539, 2514, 2554, 2540, 2540, 2558, 2552, 2554};

    // State machine: each case does its work and resolves the next state.
    MyDialog$100000003() throws Throwable {
        // The entry case depends on how FlowGate.resolveState maps this key.
        int state = FlowGate.resolveState("\u06e2\u06e8\u06e2");
        Float value = null;
        while (true) {
            String key;
            switch (state) {
                case 1748772:
                    // Stores the Float here so that case 1752458 can print it later in the loop.
                    value = (Float) MethodInvoker.invoke(41032, null,
                            new Object[]{(String) ReflectDispatchC.invoke(40212, null,
                            new Object[]{(String) ReflectDispatchC.field(94862)})});
                    if (FlowSwitch.seed * (FlowCounter.seed | 0xca3) >= 0) {
                        state = ControlStateTable.resolveState("\u06e2\u06e8\u06e2");
                        continue;
                    }
                    key = "\u06e5\u06df\u06e4";
                    // This break leaves only the switch with key set, and the line after the
                    // switch resolves key through ControlStateTable.
                    break;
                case 1749791:
                    return;
                case 1749852:
                    // There is no else and no break, so a negative Integer from dispatch 71827
                    // falls through into case 1751586.
                    if (((Integer) MethodInvoker.invoke(71827, null, new Object[0])).intValue() >= 0) {
                        // The ternary picks one of two keys from the sign of
                        // ControlStateTable.seed | (FlowCounter.seed * -8415).
                        state = FlowGate.resolveState((ControlStateTable.seed
                                | FlowCounter.seed * -8415) >= 0 ? "\u06e5\u06df\u06e4"
                                : "\u06e1\u06e4\u06e7");
                        continue;
                    }
                case 1751586:
                    // Read as ControlStateTable.seed - (FlowCounter.seed - 1231) <= 0.
                    if (ControlStateTable.seed - (FlowCounter.seed - 1231) <= 0) {
                        // This write to a shared seed affects every later test of FlowSwitch.seed.
                        FlowSwitch.seed = 35;
                        key = "\u06e2\u06df\u06e7";
                    } else {
                        key = "\u06e2\u06e6\u06e3";
                    }
                    break;
                case 1750602:
                    // With the current seeds, this XOR yields the next state directly.
                    state = (FlowHelper.seed | FlowGate.seed) ^ 0xffe54cab;
                    continue;
                case 1752458:
                    {
                        // Prints the Float stored by case 1748772, or null if this case runs
                        // first.
                        ReflectDispatchB.invoke(1856, (PrintStream) ReflectDispatchB.field(97255), new Object[]{value});
                        if (ControlStateTable.seed <= 0) {
                            state = FlowSwitch.resolveState("\u06e4\u06e2\u06e0");
                            continue;
                        }
                        key = "\u06e2\u06e6\u06e3";
                        break;
                    }
                default:
                    // An unmatched state repeats the loop with state unchanged.
                    continue;
            }
            state = ControlStateTable.resolveState(key);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Checked exceptions escape through sneakyThrow, because onClick declares none.
        try {
            // Set by case 1751776 and printed by case 1755432.
            Double number = null;
            int state = ControlStateTable.resolveState("\u06e1\u06e6\u06e7");
            // Set by case 1748834 and used by cases 1749606 and 1747718, which see null if they
            // run first.
            SharedPreferences.Editor editor = null;
            while (true) {
                String key;
                // Three ways out: breaking resolveKey resolves key through FlowCounter, breaking
                // resolveAltKey resolves altKey through FlowSwitch, and a plain break reaches the
                // error handler.
                resolveKey: {
                    String altKey;
                    resolveAltKey: {
                        String nextKey;
                        Exception error;
                        switch (state) {
                            case 56323:
                                if (FlowGate.seed >= 0) {
                                    FlowSwitch.advance();
                                    key = "\u06e7\u06e4\u06e5";
                                    break resolveKey;
                                }
                                state = FlowSwitch.resolveState("\u06e1\u06e6\u06e7");
                                continue;
                            case 56512:
                                key = "\u06e5\u06e0\u06e0";
                                break resolveKey;
                            case 1746693:
                                if (((Integer) ReflectDispatchC.invoke(51727, null, new Object[0])).intValue() <= 0) {
                                    key = "\u06e4\u06e8\u06e4";
                                    break resolveKey;
                                }
                                // A positive result here gives the same next state as case
                                // 1746877.
                                state = (FlowGate.seed | FlowHelper.seed) ^ 0xffe558ca;
                                continue;
                            case 1746749:
                                return;
                            case 1746877:
                                state = (FlowGate.seed | FlowHelper.seed) ^ 0xffe558ca;
                                continue;
                            case 1747718:
                                {
                                    ((Boolean) ReflectDispatchC.invoke(14771, editor, new Object[0])).booleanValue();
                                    // The empty if keeps the FlowSwitch.advance call for its
                                    // effect on shared state; its result chooses nothing.
                                    if (FlowSwitch.advance() >= 0) {}
                                    nextKey = "\u06e5\u06e0\u06e0";
                                    state = FlowHelper.resolveState(nextKey);
                                    continue;
                                }
                            case 1747843:
                            case 1749698:
                                // 0xfffffefd is -259 as an int, so the test is FlowGate.seed -
                                // (FlowHelper.seed | -259) <= 0.
                                if (FlowGate.seed - (FlowHelper.seed | 0xfffffefd) <= 0) {
                                    FlowHelper.seed = 8;
                                    altKey = "\u06e3\u06e2\u06e7";
                                    break resolveAltKey;
                                }
                                // Throws ArithmeticException when FlowGate.seed is zero.
                                state = ControlStateTable.seed % FlowGate.seed + 1746606;
                                continue;
                            case 1748834:
                                // The editor comes from dispatch 12400, called on the
                                // SharedPreferences returned by dispatch 87114.
                                editor = (SharedPreferences.Editor) ReflectDispatchC.invoke(12400,
                                        (SharedPreferences) ReflectDispatchC.invoke(87114, null, new Object[0]),
                                        new Object[0]);
                                if ((FlowCounter.seed | FlowGate.seed ^ 0x1e38) >= 0) {
                                    FlowHelper.advance();
                                    state = FlowSwitch.resolveState("\u06e4\u06e8\u06e4");
                                    continue;
                                }
                                state = FlowGate.seed * FlowHelper.seed ^ 0x1a4071;
                                continue;
                            case 1749606:
                                {
                                    // Calls dispatch 15494 on the editor with two strings: one
                                    // from dispatch 11451 with arguments 0, FlowGate.seed ^
                                    // 0xffffff4d and 2463, the other from dispatch 5292.
                                    SharedPreferences.Editor putResult = (SharedPreferences.Editor) ReflectDispatchC.invoke(15494,
                                            editor,
                                            new Object[]{(String) ReflectDispatchB.invoke(11451, null,
                                            new Object[]{(short[]) ReflectDispatchC.field(37391), Integer.valueOf(0),
                                            Integer.valueOf(FlowGate.seed ^ 0xffffff4d),
                                            Integer.valueOf(2463)}),
                                            (String) ReflectDispatchC.invoke(5292, null, new Object[0])});
                                    state = FlowCounter.resolveState("\u06e0\u06e1\u06e7");
                                    continue;
                                }
                            case 1750717:
                                try {
                                    ReflectDispatchC.invoke(75267,
                                            (AlertDialog) ReflectDispatchC.invoke(3900,
                                            (AlertDialog.Builder) ReflectDispatchC.invoke(88755, null, new Object[0]),
                                            new Object[0]), new Object[0]);
                                    // On success this case breaks to resolveAltKey with a fixed
                                    // key; only the catch path uses a plain break.
                                    altKey = "\u06df\u06df\u06e5";
                                    break resolveAltKey;
                                } catch (Exception caught) {
                                    error = caught;
                                    break;
                                }
                            case 1751776:
                                // Dispatch 84430 turns the string from dispatch 40212 into the
                                // Double that case 1755432 prints.
                                number = (Double) ReflectDispatchC.invoke(84430, null,
                                        new Object[]{(String) ReflectDispatchC.invoke(40212, null,
                                        new Object[]{(String) ReflectDispatchC.field(72118)})});
                                key = "\u06e8\u06e2\u06e2";
                                break resolveKey;
                            case 1752485:
                                try {
                                    // Dispatch 76044 gets an AlertDialog from dispatch 48440 and
                                    // Boolean true.
                                    ReflectDispatchC.invoke(76044, null,
                                            new Object[]{(AlertDialog) ReflectDispatchC.invoke(48440, null,
                                            new Object[0]), Boolean.valueOf(true)});
                                } catch (Exception caught) {
                                    error = caught;
                                    break;
                                }
                                if (FlowGate.seed >= 0) {
                                    FlowCounter.advance();
                                    state = FlowHelper.resolveState("\u06df\u06df\u06e5");
                                    continue;
                                }
                                nextKey = "\u06e3\u06e5\u06df";
                                state = FlowHelper.resolveState(nextKey);
                                continue;
                            case 1755432:
                                {
                                    ReflectDispatchB.invoke(1856, (PrintStream) ReflectDispatchB.field(97255),
                                            new Object[]{number});
                                    // The result of ControlStateTable.advance picks the branch,
                                    // and FlowCounter.seed = 3 then changes later tests of that
                                    // seed.
                                    if (ControlStateTable.advance() >= 0) {
                                        FlowCounter.seed = 3;
                                        state = FlowCounter.resolveState("\u06e0\u06e1\u06e7");
                                        continue;
                                    }
                                    key = "\u06df\u06e1\u06df";
                                    break resolveKey;
                                }
                            default:
                                continue;
                        }
                        // Only the catch blocks of cases 1750717 and 1752485 reach this point. The
                        // exception goes to dispatch 20209 instead of being rethrown.
                        ReflectDispatchB.invoke(20209, error, new Object[0]);
                        // When FlowGate.seed is negative, the next state is
                        // (ControlStateTable.seed - FlowHelper.seed) ^ 0x1aa9dc, since subtraction
                        // binds tighter than XOR.
                        state = FlowGate.seed >= 0 ? FlowHelper.resolveState("\u06e2\u06e3\u06e3")
                                : ControlStateTable.seed - FlowHelper.seed ^ 0x1aa9dc;
                        continue;
                    }
                    // Cases that break resolveAltKey resolve their altKey through FlowSwitch.
                    state = FlowSwitch.resolveState(altKey);
                    continue;
                }
                // Cases that break resolveKey resolve their key through FlowCounter.
                state = FlowCounter.resolveState(key);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
