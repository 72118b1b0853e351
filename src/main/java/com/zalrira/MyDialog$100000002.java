/*
 * A dialog click listener whose constructor and onClick each run a loop over an integer state. In
 * each case the code makes at most one reflective call through MethodInvoker, ReflectDispatchB or
 * ReflectDispatchC, then gets the next state from static seed fields or from a key string passed
 * to a resolveState method. The constructor reads a Float through dispatch calls and prints it to
 * a PrintStream taken from a dispatch field. onClick builds an Intent from a string and a Uri,
 * hands it to a call on a Context, and drives AlertDialog calls. The seeds are shared static
 * state, so writes such as ControlStateTable.seed = 54 change later branch choices wherever those
 * seeds are read.
 */
package com.zalrira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.qinnig.ReflectDispatchC;
import com.garrodex.lemonmusic.ui.base.ControlStateTable;
import com.garrodex.lemonmusic.ui.base.FlowHelper;

import java.io.PrintStream;

class MyDialog$100000002 implements DialogInterface.OnClickListener {
    private static final short[] encodedShorts = {2377, 2374, 2380, 2394, 2375, 2369, 2380, 2310, 2369, 2374, 2396, 2381, 2374,
            2396, 2310, 2377, 2379, 2396, 2369, 2375, 2374, 2310, 2430, 2401, 2413, 2431};

    // State machine: each case does its work and resolves the next state.
    MyDialog$100000002() throws Throwable {
        // The entry case is not a literal: it depends on how FlowHelper.resolveState maps this
        // key.
        int state = FlowHelper.resolveState("\u06e8\u06e0\u06e3");
        // Holds the Float across loop iterations, so the print case can use what the read case
        // stored.
        Float value = null;
        while (true) {
            switch (state) {
                case 1746687:
                    // This case does no work; it only turns two seeds plus a constant into the
                    // next state.
                    state = FlowHelper.seed + FlowGate.seed + 1755891;
                    continue;
                case 1752458:
                    // This break leaves only the switch, so control reaches the shared transition
                    // below it.
                    break;
                case 1753546:
                    value = (Float) MethodInvoker.invoke(41032, null,
                            new Object[]{(String) ReflectDispatchB.invoke(82347, null,
                            new Object[]{(String) ReflectDispatchC.field(97117)})});
                    // OR-ing a value with itself leaves it unchanged, so this is 0xffe53c97 ^
                    // FlowHelper.seed and depends on one seed only.
                    state = 0xffe53c97 ^ (FlowHelper.seed | FlowHelper.seed);
                    continue;
                case 1753631:
                    // The loop ends only here.
                    return;
                case 1753638:
                    {
                        ReflectDispatchB.invoke(1856, (PrintStream) ReflectDispatchB.field(97255), new Object[]{value});
                        if (FlowCounter.seed - (ControlStateTable.seed | 0xb61) >= 0) {
                            state = FlowHelper.resolveState("\u06e8\u06e0\u06e3");
                            continue;
                        }
                        state = FlowSwitch.resolveState("\u06e6\u06e6\u06df");
                        continue;
                    }
                case 1755371:
                    // A negative Integer from dispatch 24425 breaks to the shared transition; a
                    // non-negative one branches on the seeds.
                    if (((Integer) ReflectDispatchB.invoke(24425, null, new Object[0])).intValue() >= 0) {
                        // This throws ArithmeticException when the product is zero; otherwise
                        // Java's remainder takes the dividend's sign, so the test holds exactly
                        // when FlowGate.seed is non-negative.
                        if (FlowGate.seed % (ControlStateTable.seed * 4120) >= 0) {
                            ControlStateTable.seed = 54;
                            state = FlowSwitch.resolveState("\u06e6\u06e6\u06df");
                            continue;
                        }
                        // Subtraction binds tighter than XOR, so this is (FlowHelper.seed -
                        // ControlStateTable.seed) ^ 0xffe53c6b.
                        state = FlowHelper.seed - ControlStateTable.seed ^ 0xffe53c6b;
                        continue;
                    }
                    break;
                default:
                    // An unmatched state repeats the loop with state unchanged.
                    continue;
            }
            // The shared transition, reached only by cases that break out of the switch.
            state = (FlowCounter.seed | ControlStateTable.seed) + 1752646;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every Throwable from the loop is rethrown unchecked, so this override can pass checked
        // exceptions on without a throws clause.
        try {
            int state = FlowHelper.resolveState("\u06e8\u06e6\u06e2");
            // Set by case 1755556 and read by case 1751747; it stays null until the first of these
            // runs.
            Intent intent = null;
            while (true) {
                String key;
                // Cases that break out of this labeled block set key, and the line after the block
                // resolves it through FlowGate.resolveState.
                resolveKey: {
                    Exception error;
                    String altKey;
                    switch (state) {
                        case 56417:
                        case 1751587:
                            // Two state values share this case. Subtraction binds tighter than
                            // XOR, so the test is FlowSwitch.seed ^ (FlowCounter.seed - 1367).
                            state = (FlowSwitch.seed ^ FlowCounter.seed - 1367) <= 0
                                    ? ControlStateTable.resolveState("\u06e4\u06e7\u06df")
                                    : FlowGate.seed / ControlStateTable.seed + 1752487;
                            continue;
                        case 1746721:
                            try {
                                // Dispatch 76044 gets the AlertDialog from dispatch 48440 together
                                // with Boolean true.
                                ReflectDispatchC.invoke(76044, null,
                                        new Object[]{(AlertDialog) ReflectDispatchC.invoke(48440, null, new Object[0]),
                                        Boolean.valueOf(true)});
                            } catch (Exception caught) {
                                error = caught;
                                // On an exception, key is never chosen; the plain break sends the
                                // error to the handler after the switch.
                                break;
                            }
                            if ((FlowCounter.seed ^ FlowGate.seed / -1531) <= 0) {
                                FlowSwitch.advance();
                                key = "\u06df\u06e0\u06e2";
                                break resolveKey;
                            }
                            key = "\u06e6\u06e2\u06e7";
                            break resolveKey;
                        case 1747931:
                            // Read as (FlowCounter.seed - FlowSwitch.seed) ^ 0x1accbd.
                            state = FlowCounter.seed - FlowSwitch.seed ^ 0x1accbd;
                            continue;
                        case 1750661:
                            if (FlowHelper.seed >= 0) {
                                altKey = "\u06e2\u06df\u06e7";
                                state = FlowSwitch.resolveState(altKey);
                                continue;
                            }
                            altKey = "\u06df\u06e0\u06e2";
                            state = FlowSwitch.resolveState(altKey);
                            continue;
                        case 1751747:
                            {
                                // Passes the Intent from case 1755556 to a call on the Context
                                // from dispatch 53348; intent is still null if this case runs
                                // first.
                                ReflectDispatchC.invoke(51825,
                                        (Context) ReflectDispatchC.invoke(53348, null, new Object[0]),
                                        new Object[]{intent});
                                if ((ControlStateTable.seed ^ (FlowHelper.seed ^ 0xffffe87c)) <= 0) {
                                    FlowSwitch.advance();
                                    state = FlowSwitch.resolveState("\u06e4\u06e7\u06e6");
                                    continue;
                                }
                                key = "\u06df\u06e0\u06e2";
                                break resolveKey;
                            }
                        case 1752487:
                            return;
                        case 1753515:
                            try {
                                // Takes a Builder from dispatch 88755, makes an AlertDialog from
                                // it with dispatch 3900, then calls dispatch 75267 on that dialog.
                                ReflectDispatchC.invoke(75267,
                                        (AlertDialog) ReflectDispatchC.invoke(3900,
                                        (AlertDialog.Builder) ReflectDispatchC.invoke(88755, null, new Object[0]),
                                        new Object[0]), new Object[0]);
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            if (FlowSwitch.seed >= 0) {
                                state = FlowSwitch.resolveState("\u06e3\u06e4");
                                continue;
                            }
                            state = ControlStateTable.resolveState("\u06e6\u06e6\u06e3");
                            continue;
                        case 1753635:
                            try {
                                // Passes a Context and two Strings; the first comes from dispatch
                                // 5292, the same call whose result the other listener hands to its
                                // editor.
                                MethodInvoker.invoke(87961, null,
                                        new Object[]{(Context) ReflectDispatchC.invoke(53348, null, new Object[0]),
                                        (String) ReflectDispatchC.invoke(5292, null, new Object[0]),
                                        (String) ReflectDispatchC.invoke(80651, null, new Object[0])});
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            state = (ControlStateTable.seed | FlowCounter.seed) ^ 0x1abe7e;
                            continue;
                        case 1755556:
                            // Uses the Intent(String, Uri) constructor. The string comes from
                            // dispatch 11451 over a short table with arguments 0, FlowHelper.seed
                            // ^ 0xfffffeab and 2344, and the Uri from dispatch 42591.
                            intent = new Intent((String) ReflectDispatchB.invoke(11451, null,
                                    new Object[]{(short[]) ReflectDispatchC.field(24175), Integer.valueOf(0),
                                    Integer.valueOf(FlowHelper.seed ^ 0xfffffeab), Integer.valueOf(2344)}),
                                    (Uri) ReflectDispatchC.invoke(42591, null,
                                    new Object[]{(String) ReflectDispatchC.invoke(9070, null, new Object[0])}));
                            if (FlowGate.seed >= 0) {
                                // Writing 59 into the shared seed changes later branch choices in
                                // every method that reads it.
                                ControlStateTable.seed = 59;
                                state = ControlStateTable.resolveState("\u06e6\u06e6\u06e3");
                                continue;
                            }
                            altKey = "\u06e4\u06e7\u06e6";
                            state = FlowSwitch.resolveState(altKey);
                            continue;
                        default:
                            continue;
                    }
                    // Only the three catch blocks reach this point, since they are the only plain
                    // breaks in the switch. The exception goes to dispatch 20209 and the loop
                    // continues, without rethrowing.
                    ReflectDispatchB.invoke(20209, error, new Object[0]);
                    // Throws ArithmeticException if FlowCounter.seed is zero.
                    state = FlowSwitch.seed % FlowCounter.seed + 1751907;
                    continue;
                }
                state = FlowGate.resolveState(key);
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
