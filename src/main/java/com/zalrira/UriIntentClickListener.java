package com.zalrira;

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

/**
 * Dialog button handler that builds an Intent from a Uri and dispatches it through a Context.
 * Every operation goes through numbered reflective calls, and shared static fields choose the
 * order of steps.
 */
class UriIntentClickListener implements DialogInterface.OnClickListener {
  private static final short[] encodedValues = {1970, 1981, 1975, 1953, 1980, 1978, 1975, 2045, 1978, 1981, 1959, 1974, 1981, 1959, 2045, 1970, 1968, 1959, 1978, 1980, 1981, 2045, 1925, 1946, 1942, 1924};

  /**
   * The constructor sets no fields. Its only effects are the numbered calls the state loop makes
   * until it reaches the returning case.
   */
  UriIntentClickListener() throws Throwable {
    // Flattened control flow: each state value selects the next step.
    int step = XorKeyTable.start("\u06e0\u06e5\u06e2");
    Double d = null;
    while (true) {
      switch (step) {
        case 1747687: {
          ReflectDispatchB.call(1856, (PrintStream) ReflectDispatchB.call(97255), new Object[]{d});
          step = FlowHelper.state >= 0 ? XorStringDecoder.next("\u06e0\u06e5\u06e2") : FlowHelper.state * HexStringDecoder.factor + 1647431;
          continue;
        }
        case 1747719: {
          break;
        }
        case 1747837: {
          if (((Integer) ReflectDispatchC.call(51727, null, new Object[0])).intValue() <= 0) {
            if (XorStringDecoder.count >= 0) {
              ControlStateTable.clear();
            }
            step = ControlStateTable.enter("\u06e7\u06e6\u06df");
            continue;
          }
          break;
        }
        case 1749571: {
          step = (ControlStateTable.phase ^ HexStringDecoder.factor) + 1747885;
          continue;
        }
        case 1754592: {
          // d is assigned here, and case 1747687 prints it. If that case runs first, it prints
          // null.
          d = (Double) ReflectDispatchC.call(84430, null, new Object[]{(String) ReflectDispatchC.call(42507, null, new Object[]{(String) ReflectDispatchC.call(72233)})});
          step = XorStringDecoder.next("\u06e0\u06e0\u06e7");
          continue;
        }
        case 1754631: {
          return;
        }
        default:
          // A step with no matching case is left unchanged, so the loop would repeat forever.
          // Every computed state must land on a listed case.
          continue;
      }
      // This line is reached only by a plain break out of the switch. Its branch reads shared
      // static fields, so writes to them elsewhere change the path taken here.
      step = FlowHelper.state + (ControlStateTable.phase ^ 0xc2a) <= 0 ? XorStringDecoder.next("\u06e6\u06e7\u06e2") : XorStringDecoder.next("\u06e7\u06e7\u06e7");
    }
  }

  @Override
  public void onClick(DialogInterface di, int which) {
    try {
      int step = HexStringDecoder.begin("\u06e8\u06e0\u06e1");
      Uri uri = null;
      Intent intent = null;
      int value = 0;
      while (true) {
        switch (step) {
          case 56293: {
            // This dispatches the intent built in case 1752457. If this case runs before that one,
            // it passes null.
            ReflectDispatchC.call(51825, (Context) ReflectDispatchC.call(53348, null, new Object[0]), new Object[]{intent});
            if (HexStringDecoder.factor >= 0) {
              FlowHelper.reset();
              step = XorKeyTable.start("\u06e0\u06e4\u06e0");
              continue;
            }
            step = FlowHelper.jump("\u06e3\u06e3\u06e6");
            continue;
          }
          case 1746967: {
            return;
          }
          case 1747655: {
            if (((Integer) ReflectDispatchC.call(89455, null, new Object[0])).intValue() <= 0) {
              if ((XorKeyTable.mask ^ FlowHelper.state / -2227) <= 0) {
                XorStringDecoder.flush();
                step = XorKeyTable.start("\u06e3\u06e3\u06e6");
                continue;
              }
              step = HexStringDecoder.factor - HexStringDecoder.factor ^ 0x1abe04;
              continue;
            }
            step = FlowHelper.jump("\u06df\u06e8\u06e0");
            continue;
          }
          case 1747804: {
            ReflectDispatchC.call(59490, (PrintStream) ReflectDispatchB.call(97255), new Object[]{Integer.valueOf(value)});
            if ((HexStringDecoder.factor | XorKeyTable.mask / 6950) >= 0) {
              FlowHelper.state = 95;
              step = XorStringDecoder.next("\u06e7\u06e4\u06e8");
              continue;
            }
            step = (XorStringDecoder.count ^ XorKeyTable.mask) + 1747833;
            continue;
          }
          case 1750662: {
            MethodInvoker.call(63562, null, new Object[]{(Context) ReflectDispatchC.call(53348, null, new Object[0]), (String) ReflectDispatchC.call(5292, null, new Object[0]), (String) ReflectDispatchC.call(26365, null, new Object[0])});
            if (HexStringDecoder.factor / (FlowHelper.state * -6599) != 0) {
              HexStringDecoder.poll();
              step = FlowHelper.jump("\u06df\u06e4");
              continue;
            }
            step = XorStringDecoder.count - XorStringDecoder.count ^ 0x1aaac7;
            continue;
          }
          case 1752457: {
            // The action string returned by call 36265 is paired with the uri from case 1755369.
            // That case must run first, or the Intent is built with a null uri.
            intent = new Intent((String) ReflectDispatchB.call(36265, null, new Object[]{(short[]) ReflectDispatchC.call(5000), Integer.valueOf(0), Integer.valueOf(ControlStateTable.phase ^ 0x10a), Integer.valueOf(2003)}), uri);
            step = FlowHelper.jump("\u06df\u06e4");
            continue;
          }
          case 1752580: {
            value = (Integer) ReflectDispatchC.call(58148, null, new Object[]{(String) ReflectDispatchB.call(82347, null, new Object[]{(String) ReflectDispatchC.call(21014)})});
            step = (XorKeyTable.mask ^ HexStringDecoder.factor) + 1748547;
            continue;
          }
          case 1754539: {
            step = (XorKeyTable.mask ^ ControlStateTable.phase) + 1754656;
            continue;
          }
          case 1755337: {
            step = FlowHelper.jump("\u06df\u06e8\u06e0");
            continue;
          }
          case 1755369: {
            // Both this parse and the call in case 1750662 use the string returned by call 26365.
            uri = (Uri) ReflectDispatchC.call(42591, null, new Object[]{(String) ReflectDispatchC.call(26365, null, new Object[0])});
            if (FlowHelper.state >= 0) {
              ControlStateTable.phase = 27;
              step = ControlStateTable.enter("\u06e5\u06df\u06e3");
              continue;
            }
            step = FlowHelper.jump("\u06e5\u06df\u06e3");
            continue;
          }
          default:
            continue;
        }
      }
    } catch (Throwable failure) {
      // Any Throwable, checked or not, leaves onClick unchanged and unwrapped.
      throw rethrow(failure);
    }
  }

  /**
   * The unchecked cast to T is erased, so the original Throwable is thrown as is. The
   * RuntimeException return type only lets callers write "throw rethrow(...)"; the method never
   * returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
