package com.zalrira;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.qinnig.ReflectDispatchC;
import com.garrodex.lemonmusic.ui.base.ControlStateTable;
import com.garrodex.lemonmusic.ui.base.FlowHelper;

import java.io.PrintStream;

/**
 * Dialog button handler that runs a chain of dialog calls chosen by shared static state. Failures
 * of those dialog calls are reported and do not end the handler.
 */
class AlertDialogClickListener implements DialogInterface.OnClickListener {
  AlertDialogClickListener() throws Throwable {
    // Flattened control flow: each state value selects the next step.
    int step = XorStringDecoder.next("\u06e1\u06e6\u06e5");
    String text = null;
    while (true) {
      switch (step) {
        case 1746781: {
          break;
        }
        case 1748832: {
          if (((Integer) MethodInvoker.call(30909, null, new Object[0])).intValue() <= 0) {
            step = (XorStringDecoder.count ^ XorKeyTable.mask) + 1751587;
            continue;
          }
          break;
        }
        case 1749849: {
          // This prints text, which is set in case 1750721. If that case has not run yet, it
          // prints null.
          ReflectDispatchC.call(59299, (PrintStream) ReflectDispatchB.call(97255), new Object[]{text});
          step = XorStringDecoder.next("\u06e5\u06e1\u06e5");
          continue;
        }
        case 1750721: {
          text = (String) ReflectDispatchC.call(40212, null, new Object[]{(String) ReflectDispatchC.call(63119)});
          step = 1749762 + (ControlStateTable.phase + XorStringDecoder.count);
          continue;
        }
        case 1752521: {
          return;
        }
        case 1752639: {
          if (XorStringDecoder.count / (XorKeyTable.mask | 0xfffff10f) != 0) {
            step = XorStringDecoder.next("\u06e2\u06e4\u06e7");
            continue;
          }
          step = (FlowHelper.state | HexStringDecoder.factor) + 1749103;
          continue;
        }
        default:
          continue;
      }
      // This is reached by a plain break from the switch. Writing mask here changes later branches
      // in every class that reads XorKeyTable.mask.
      if ((FlowHelper.state ^ (ControlStateTable.phase | 0x18ca)) >= 0) {
        XorKeyTable.mask = 20;
        step = FlowHelper.jump("\u06e3\u06df\u06e4");
        continue;
      }
      step = (HexStringDecoder.factor | ControlStateTable.phase) ^ 0xffe54219;
    }
  }

  @Override
  public void onClick(DialogInterface di, int which) {
    try {
      int step = ControlStateTable.enter("\u06e5\u06df\u06e2");
      Float f = null;
      while (true) {
        String next;
        // A break out of this labelled block skips the error handler and resolves the state from
        // next at the bottom of the loop. A plain break from the switch falls into the error
        // handler instead.
        jump: {
          Exception error;
          switch (step) {
            case 56536: {
              // This prints f, which is assigned in case 1751683, and prints null if that case has
              // not run.
              ReflectDispatchB.call(1856, (PrintStream) ReflectDispatchB.call(97255), new Object[]{f});
              step = HexStringDecoder.poll() >= 0 ? XorKeyTable.start("\u06e8\u06e8\u06e0") : (HexStringDecoder.factor | HexStringDecoder.factor) + 1749929;
              continue;
            }
            case 1747711: {
              if (HexStringDecoder.factor >= 0) {
                ControlStateTable.phase = 78;
                next = "\u06e0\u06e6\u06e7";
                break jump;
              }
              next = "\u06e2\u06e7\u06e8";
              break jump;
            }
            case 1749609: {
              return;
            }
            case 1749827: {
              try {
                // On failure the exception is stored and only the switch is left. It then goes to
                // the handler below instead of out of onClick.
                ReflectDispatchC.call(76044, null, new Object[]{(AlertDialog) ReflectDispatchC.call(48440, null, new Object[0]), Boolean.valueOf(true)});
              } catch (Exception ex) {
                error = ex;
                break;
              }
              step = XorKeyTable.start("\u06e8\u06e6\u06e2");
              continue;
            }
            case 1751683: {
              f = (Float) ReflectDispatchC.call(14069, null, new Object[]{(String) MethodInvoker.call(44716, null, new Object[]{(String) ReflectDispatchC.call(3411)})});
              if (XorKeyTable.limit() <= 0) {
                ControlStateTable.phase = 24;
                step = FlowHelper.jump("\u06e4\u06e5\u06e4");
                continue;
              }
              step = ControlStateTable.enter("\u06e7\u06df");
              continue;
            }
            case 1752456: {
              if (XorKeyTable.limit() <= 0) {
              }
              step = XorKeyTable.start("\u06e2\u06e7\u06e8");
              continue;
            }
            case 1752709: {
              // When call 89455 returns a positive value, control falls through into case 1754378
              // and runs its check too.
              if (((Integer) ReflectDispatchC.call(89455, null, new Object[0])).intValue() <= 0) {
                if (ControlStateTable.phase <= 0) {
                  step = ControlStateTable.enter("\u06e7\u06df\u06e2");
                  continue;
                }
                step = HexStringDecoder.factor / HexStringDecoder.factor ^ 0x1aba82;
                continue;
              }
            }
            // falls through
            case 1754378: {
              if (HexStringDecoder.factor % (FlowHelper.state + 8244) >= 0) {
                HexStringDecoder.factor = 82;
                step = ControlStateTable.enter("\u06e8\u06e4\u06e8");
                continue;
              }
              next = "\u06e2\u06e0\u06e7";
              break jump;
            }
            // Two state values share this body.
            case 1754505:
            case 1755617: {
              if (XorKeyTable.mask - (ControlStateTable.phase - 6472) <= 0) {
                ControlStateTable.phase = 48;
                step = XorStringDecoder.next("\u06e2\u06e2\u06e2");
                continue;
              }
              step = (XorStringDecoder.count | ControlStateTable.phase) + 1752878;
              continue;
            }
            case 1755556: {
              try {
                // The builder from call 88755 is passed through call 3900, and call 75267 then
                // runs on the result. A failure in any of these three calls goes to the handler
                // below.
                ReflectDispatchC.call(75267, (AlertDialog) ReflectDispatchC.call(3900, (AlertDialog.Builder) ReflectDispatchC.call(88755, null, new Object[0]), new Object[0]), new Object[0]);
              } catch (Exception ex) {
                error = ex;
                break;
              }
              if (XorKeyTable.mask / (XorStringDecoder.count - 2206) != 0) {
                step = HexStringDecoder.begin("\u06e8\u06e6\u06e2");
                continue;
              }
              next = "\u06e5\u06e7\u06e7";
              break jump;
            }
            case 1755616: {
              step = HexStringDecoder.factor + XorKeyTable.mask + 1751791;
              continue;
            }
            default:
              continue;
          }
          // Only the two catch blocks reach this point, so error is always assigned here. After
          // reporting it, the loop continues instead of returning.
          ReflectDispatchB.call(20209, error, new Object[0]);
          step = XorStringDecoder.count >= 0 ? ControlStateTable.enter("\u06e2\u06e0\u06e7") : FlowHelper.state / XorKeyTable.mask + 1754505;
          continue;
        }
        step = FlowHelper.jump(next);
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  /**
   * The cast to T is erased, so the original Throwable propagates without wrapping. The return
   * type lets call sites write a throw statement.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
