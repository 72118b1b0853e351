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
 * Both the constructor and onClick pick their next switch case from string hash codes and from
 * static fields shared with other classes.
 */
class MyDialog$100000004 implements DialogInterface.OnClickListener {
  // Control flow runs through a state machine whose states are string hash codes.
  MyDialog$100000004() throws Throwable {
    int i = XorStringDecoder.hashOf("\u06e0\u06e5\u06e8");
    Double value = null;
    // The default case leaves i unchanged, so every value i can reach needs a case of its own.
    while (true) {
      String key;
      switch (i) {
        case 1746720:
          break;
        case 1746974:
          // value stays null until this state runs; the 1747780 state prints whatever it holds at
          // that point.
          value = (Double) MethodInvoker.invoke(18632, null,
              new Object[] { (String) MethodInvoker.invoke(84666, null,
                  new Object[] { (String) ReflectDispatchC.getField(69405) }) });
          if (ControlStateTable.controlState <= 0) {
            HexStringDecoder.counter = 0;
            i = FlowHelper.hashXor("\u06df\u06e0\u06e1");
            continue;
          }
          key = "\u06e0\u06e3\u06e7";
          i = HexStringDecoder.hashOf(key);
          continue;
        case 1747747:
          return;
        case 1747780:
          ReflectDispatchB.invoke(1856, (PrintStream) ReflectDispatchB.getField(97255), new Object[] { value });
          i = FlowHelper.flowValue * (XorKeyTable.keyValue + 6254) >= 0
              ? XorKeyTable.hashOf("\u06e0\u06e3\u06e7")
              : (ControlStateTable.controlState | HexStringDecoder.counter) + 1747795;
          continue;
        case 1747843:
          if (((Integer) ReflectDispatchC.invoke(89455, null, new Object[0])).intValue() <= 0) {
            if (FlowHelper.flowValue >= 0) {
              XorStringDecoder.stateValue = 39;
              key = "\u06e7\u06e2\u06df";
              i = HexStringDecoder.hashOf(key);
              continue;
            }
            key = "\u06df\u06e8\u06e7";
            i = HexStringDecoder.hashOf(key);
            continue;
          }
          break;
        case 1754468: {
          String nextKey;
          if (XorKeyTable.keyValue + ControlStateTable.controlState / -2194 <= 0) {
            XorStringDecoder.stateValue = 77;
            nextKey = "\u06e1\u06e0\u06e6";
          } else {
            nextKey = "\u06e0\u06e5\u06e8";
          }
          i = ControlStateTable.resolve(nextKey);
          continue;
        }
        default:
          continue;
      }
      // Cases that break land here. counter | 0xFFFFE9D5 is always negative, so the modulo never
      // divides by zero. With counter at -320 it is -43, and the remainder takes flowValue's sign.
      i = FlowHelper.flowValue % (HexStringDecoder.counter | 0xFFFFE9D5) >= 0
          ? XorStringDecoder.hashOf("\u06df\u06e2\u06e3")
          : FlowHelper.flowValue ^ XorKeyTable.keyValue ^ 0xFFE5564B;
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      int i = HexStringDecoder.hashOf("\u06e1\u06e6\u06e4");
      while (true) {
        Exception error;
        switch (i) {
          case 1746781:
          case 1749574: {
            String key;
            // controlState must be nonzero, or this division throws ArithmeticException. With
            // keyValue 985 and controlState 65 (set in the 1748674 state), 985 / -217945 is 0, so
            // the second key is used.
            if (XorKeyTable.keyValue / (ControlStateTable.controlState * -3353) != 0) {
              XorStringDecoder.constantValue();
              key = "\u06e6\u06e8";
            } else {
              key = "\u06e8\u06e8\u06e2";
            }
            i = FlowHelper.hashXor(key);
            continue;
          }
          case 1748674:
            try {
              ReflectDispatchC.invoke(75267,
                  (AlertDialog) ReflectDispatchC.invoke(3900,
                      (AlertDialog.Builder) ReflectDispatchC.invoke(88755, null, new Object[0]),
                      new Object[0]), new Object[0]);
            } catch (Exception ex) {
              // An exception from the nested reflective calls skips the state update and goes to
              // the handler after the switch.
              error = ex;
              break;
            }
            if (XorStringDecoder.stateValue >= 0) {
              ControlStateTable.controlState = 65;
              i = ControlStateTable.resolve("\u06e2\u06df\u06e3");
              continue;
            }
            i = (XorStringDecoder.stateValue | HexStringDecoder.counter) ^ 0xFFE53625;
            continue;
          case 1748709:
            // x | x is x, so the next state is controlState ^ 0x1AAE4F.
            i = (ControlStateTable.controlState | ControlStateTable.controlState) ^ 0x1AAE4F;
            continue;
          case 1748831:
            i = XorKeyTable.keyValue * HexStringDecoder.counter + 2066788;
            continue;
          case 1751588:
            try {
              ReflectDispatchC.invoke(76044, null,
                  new Object[] { (AlertDialog) ReflectDispatchC.invoke(48440, null, new Object[0]),
                      Boolean.valueOf(true) });
            } catch (Exception ex) {
              error = ex;
              break;
            }
            if (XorStringDecoder.stateValue >= 0) {
              XorKeyTable.constantValue();
              i = ControlStateTable.resolve("\u06e1\u06e6\u06e4");
              continue;
            }
            i = XorKeyTable.keyValue * XorKeyTable.keyValue + 778449;
            continue;
          case 1751650:
            // flowValue must be nonzero here, or the remainder throws ArithmeticException.
            i = XorKeyTable.keyValue % FlowHelper.flowValue + 1751273;
            continue;
          case 1755618:
            return;
          default:
            continue;
        }
        // The caught exception is passed to ReflectDispatchB and a next state is chosen, so a
        // failure does not end the loop.
        ReflectDispatchB.invoke(20209, error, new Object[0]);
        if (HexStringDecoder.counter >= 0) {
          XorStringDecoder.constantValue();
          i = XorStringDecoder.hashOf("\u06e8\u06e8\u06e2");
          continue;
        }
        i = HexStringDecoder.hashOf("\u06df\u06e2\u06e0");
      }
    } catch (Throwable undeclared) {
      // onClick declares no checked exceptions, so checked throwables from the reflective calls
      // leave through rethrow unwrapped.
      throw rethrow(undeclared);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable is thrown as it is. The return type only lets
    // callers write throw and end the path.
    throw (T) thrown;
  }
}
