package com.calvevan.yfoo.advertising.theme;

import com.nmmedit.protect.NativeUtil;

/**
 * Runnable tied to one TextDialog. run() has no Java body, so this$0 is the only state the
 * instance carries.
 */
class TextDialog$2 implements Runnable {
    final TextDialog this$0;

    static {
        // Registration index is UiUtil.flag ^ 0x25b, which is 603 with the flag at 0, two above
        // the listener's 0x259 for the same flag value.
        initNative(UiUtil.flag ^ 0x25b);
    }

    TextDialog$2(TextDialog dialog) {
        this$0 = dialog;
        // Ends only at state 1750717. On the way it can parse a Float from decrypted text and
        // print it to standard output.
        int state = UiUtil.nextState("\u06e7\u06e4\u06e3");
        Float number = null;
        while (true) {
            String key = "\u06e3\u06e5\u06df";
            int sumLeft;
            int sumRight;
            switch (state) {
                case 56322:
                    System.out.println(number);
                    if (DialogUtil.checkSign() <= 0) {
                        key = "\u06e0\u06e2";
                    }
                    break;
                case 1754534:
                    if (ClickUtil.checkSign() >= 0) {
                        if (DialogUtil.flag * (CodecUtil.counter * 5382) <= 0) {
                            DialogUtil.checkSign();
                            state = DialogUtil.nextState("\u06e3\u06e5\u06df");
                            continue;
                        }
                        // For nonzero LayoutUtil.mode, mode % mode is 0, so the next state is
                        // 0x1ac621 = 1754657, the case that parses the Float.
                        state = LayoutUtil.mode % LayoutUtil.mode ^ 0x1ac621;
                        continue;
                    }
                // When ClickUtil.checkSign() is negative in case 1754534, control falls through to
                // here.
                case 1746873:
                    sumLeft = LayoutUtil.mode ^ CodecUtil.counter;
                    sumRight = 1751410;
                    state = sumLeft + sumRight;
                    continue;
                case 1750717:
                    return;
                case 1754657:
                    // Float.valueOf throws NumberFormatException if the decrypted text is not a
                    // float.
                    number = Float.valueOf(LayoutUtil.decryptText("URqHjbPzXgANj"));
                    key = "\u06e0\u06e2";
                    break;
                case 1755561:
                    sumLeft = CodecUtil.counter + UiUtil.flag;
                    sumRight = 1753745;
                    state = sumLeft + sumRight;
                    continue;
                default:
                    continue;
            }
            // Cases that break out of the switch pick their next state from key.
            state = UiUtil.nextState(key);
        }
    }

    /**
     * Passes index to NativeUtil.classes2Init0 in state 1750757 and returns only from state
     * 1746753. The other states only do arithmetic, print, and write shared static fields.
     */
    public static void initNative(int index) {
        int state = DialogUtil.nextState("\u06df\u06e4\u06e6");
        Long number = null;
        while (true) {
            int xorLeft;
            int xorRight;
            computeNext: {
                checkBranch: {
                    String key;
                    jump: {
                        String nextKey;
                        int sumLeft;
                        int sumRight;
                        switch (state) {
                            case 1746753:
                                return;
                            case 1746849:
                                if (UiUtil.reset() > 0) {
                                    if (CodecUtil.counter <= 0) {
                                        LayoutUtil.step();
                                        state = ClickUtil.nextState("\u06e0\u06e0\u06e7");
                                        continue;
                                    }
                                    xorLeft = LayoutUtil.mode / UiUtil.flag;
                                    xorRight = -1750758;
                                    break computeNext;
                                }
                                break checkBranch;
                            case 1746908:
                                xorLeft = UiUtil.flag - LayoutUtil.mode;
                                xorRight = 1745675;
                                break computeNext;
                            case 1747687:
                                break;
                            case 1750757:
                                NativeUtil.classes2Init0(index);
                                if ((ClickUtil.value ^ CodecUtil.counter % -3595) <= 0) {
                                    ClickUtil.value = 81;
                                    key = "\u06e7\u06e4\u06e5";
                                    break jump;
                                }
                                sumLeft = ClickUtil.value * DialogUtil.flag;
                                sumRight = 1738325;
                                state = sumLeft + sumRight;
                                continue;
                            case 1751525:
                                if (LayoutUtil.step() >= 0) {
                                    key = "\u06e8\u06e0\u06e7";
                                    break jump;
                                }
                                break;
                            case 1751746:
                                break checkBranch;
                            case 1753662:
                            case 1754533:
                                if (LayoutUtil.mode - DialogUtil.flag / -5188 >= 0) {
                                    LayoutUtil.mode = 97;
                                    nextKey = "\u06e5\u06e7\u06e3";
                                    state = LayoutUtil.nextState(nextKey);
                                    continue;
                                }
                                nextKey = "\u06e4\u06e0\u06e1";
                                state = LayoutUtil.nextState(nextKey);
                                continue;
                            case 1753699:
                                if (CodecUtil.counter <= 0) {
                                    key = "\u06e4\u06e7\u06e5";
                                    break jump;
                                }
                                // For nonzero UiUtil.flag the quotient is 1, so the next state is
                                // 1753662, which this switch handles.
                                sumLeft = UiUtil.flag / UiUtil.flag;
                                sumRight = 1753661;
                                state = sumLeft + sumRight;
                                continue;
                            case 1754536:
                                System.out.println(number);
                                if (ClickUtil.checkSign() >= 0) {
                                    UiUtil.flag = 60;
                                    state = CodecUtil.nextState("\u06e6\u06e8\u06e5");
                                    continue;
                                }
                                nextKey = "\u06df\u06e1\u06e3";
                                state = LayoutUtil.nextState(nextKey);
                                continue;
                            case 1755375:
                                number = Long.valueOf(CodecUtil.parseLong("6K0A9aiYNdVTTHKPMJ0Q1"));
                                if (ClickUtil.checkSign() >= 0) {
                                    UiUtil.reset();
                                    key = "\u06e7\u06e4\u06e2";
                                    break jump;
                                }
                                xorLeft = UiUtil.flag | CodecUtil.counter;
                                xorRight = 1755003;
                                break computeNext;
                            default:
                                continue;
                        }
                        // Reached only by a plain break out of the switch. It chooses between the
                        // XOR exit and step() with a fixed key.
                        if (CodecUtil.counter - (DialogUtil.flag | 0xffffe7a1) > 0) {
                            xorLeft = UiUtil.flag % ClickUtil.value;
                            xorRight = 1746780;
                            break computeNext;
                        }
                        LayoutUtil.step();
                        key = "\u06e8\u06e0\u06e6";
                    }
                    state = DialogUtil.nextState(key);
                    continue;
                }
                if (DialogUtil.checkSign() <= 0) {
                    DialogUtil.flag = 4;
                    state = UiUtil.nextState("\u06e2\u06e4\u06e3");
                    continue;
                }
                xorLeft = CodecUtil.counter | DialogUtil.flag;
                xorRight = 1753785;
            }
            // Shared exit for the computeNext breaks: the next state is xorLeft ^ xorRight.
            state = xorLeft ^ xorRight;
        }
    }

    /**
     * No Java body; relies on the registration done when this class loads.
     */
    @Override
    public native void run();
}
