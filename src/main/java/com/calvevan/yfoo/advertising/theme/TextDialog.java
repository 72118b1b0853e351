package com.calvevan.yfoo.advertising.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nmmedit.protect.NativeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an AlertDialog from a JSON form and leaves its display to the native show(). Each method
 * runs as a loop over integer states. A case either stores a new state and continues, or leaves
 * the loop. A state that matches no case reaches default, which continues with the state
 * unchanged, so only the listed values make progress.
 */
public class TextDialog {
    // Encoded character data, decoded by the helpers' decodeChars methods.
    private static short[] encodedTable;
    private Activity activity;
    /**
     * Assigned only in the constructor's state 1749602. getBuilder() returns this field as it
     * stands, so any getBuilder(this) before that state sees null for a new instance.
     */
    private AlertDialog.Builder builder;

    static {
        // The initializer leaves only through state 1754502. The table assignment and the
        // initNative call happen in whichever other cases the key sequence visits on the way.
        outer:
        while (true) {
            int state = DialogUtil.nextState("\u06e5\u06e1\u06e8");
            while (true) {
                switch (state) {
                    case 1751775: {
                        String key;
                        if (DialogUtil.flag - DialogUtil.flag % -6522 != 0) {
                            // CodecUtil.counter is a shared static field. It feeds the state
                            // arithmetic of every method here and in the other classes, so this
                            // write changes later paths, not just this loop.
                            CodecUtil.counter = 12;
                            key = "\u06e4\u06e5";
                        } else {
                            key = "\u06e5\u06e1\u06e8";
                        }
                        state = DialogUtil.nextState(key);
                        continue;
                    }
                    case 1752524:
                        // Every decodeChars call in this class gets this array through
                        // getShortTable(), together with a fixed position: 0, 4, 18, 23, 30, 37,
                        // 50, 54 or 56. The array has 71 entries, so all of these stay in range.
                        // Inserting, removing or reordering entries shifts what every call reads.
                        encodedTable = new short[]{2773, 2768, 2757, 2768, 2804, 2805, 2776, 2804, 2805, 2813, 2802, 2793,
                                2806, 2776, 2807, 2802, 2808, 2800, 2624, 2653, 2624, 2648, 2641, 2799, 2787, 2786,
                                2794, 2789, 2814, 2785, 615, 619, 618, 624, 609, 618, 624, 2376, 2387, 2388, 2380, 2424,
                                2394, 2389, 2392, 2398, 2391, 2425, 2383, 2389, 1992, 1998, 1993, 2009, 21112, 27686,
                                2336, 2349, 2349, 2350, 2358, 2307, 2336, 2338, 2346, 2306, 2336, 2351, 2338, 2340,
                                2349};
                        if (CodecUtil.counter % (UiUtil.flag % -6159) <= 0) {
                            DialogUtil.checkSign();
                            break;
                        }
                        state = CodecUtil.nextState("\u06e5\u06e8\u06e8");
                        continue;
                    case 1752741:
                        // The registration index depends on DialogUtil.flag when this class loads.
                        // With the flag at 0 it is 0xb1 (177), and any earlier write to
                        // DialogUtil.flag changes it.
                        initNative(DialogUtil.flag ^ 0xb1);
                        if (CodecUtil.checkSign() <= 0) {
                            // continue outer restarts from the initial key, so cases already
                            // visited, including the table assignment, can run again.
                            continue outer;
                        }
                        break;
                    case 1754502:
                        break outer;
                    default:
                        continue;
                }
                state = UiUtil.nextState("\u06e7\u06e3\u06e2");
            }
        }
    }

    /**
     * Reads formData, stores the activity and builds the dialog. States 1748804 (configId),
     * 1755529 (jsonObject) and 1749700 (confirmClick) must run before state 1749602. The builder
     * built there reads jsonObject, and the listener copies configId and confirmClick.
     * JSONException from the JSON helpers is declared to propagate out of the constructor.
     */
    public TextDialog(Activity activity, JSONObject formData) throws JSONException {
        int state = CodecUtil.nextState("\u06e5\u06e1\u06e7");
        JSONObject jsonObject = null;
        int configId = 0;
        String confirmClick = null;
        String compareValue = null;
        int parsedNumber = 0;
        String fieldValue = null;
        while (true) {
            String stateKey = "\u06e2\u06e0\u06df";
            String altStateKey = "\u06e6\u06e1\u06e3";
            String branchKey;
            int xorLeft;
            int xorRight;
            String jumpKey;
            int sumLeft;
            int sumRight;
            String targetKey;
            String nextKey;
            int addLeft;
            int addRight;
            switch (state) {
                case 56569:
                    {
                        // Needs this.builder, which only state 1749602 sets; before that
                        // getBuilder returns null.
                        LayoutUtil.setCancelable(getBuilder(this), false);
                        if (UiUtil.flag % (CodecUtil.counter * 2682) <= 0) {
                            UiUtil.reset();
                            state = DialogUtil.nextState("\u06e6\u06e1\u06e3");
                            continue;
                        }
                        // These two are combined with XOR at the end of the loop body. With
                        // ClickUtil.value equal to DialogUtil.flag, the next state is 0 ^ 1754950
                        // = 1754950.
                        xorLeft = ClickUtil.value - DialogUtil.flag;
                        xorRight = 1754950;
                        break;
                    }
                case 1746880:
                    branchKey = UiUtil.flag % (ClickUtil.value - 5637) <= 0 ? "\u06e1\u06e0"
                            : "\u06e2\u06e3\u06e7";
                    state = UiUtil.nextState(branchKey);
                    continue;
                case 1746974:
                    {
                        // The title text comes from position 54 of the shared table, not from
                        // formData.
                        LayoutUtil.setTitle(getBuilder(this),
                                DialogUtil.decodeChars(getShortTable(), 54,
                                CodecUtil.counter ^ 0xd0, 430), null);
                        addLeft = LayoutUtil.mode * DialogUtil.flag;
                        addRight = 1764462;
                        state = addLeft + addRight;
                        continue;
                    }
                case 1748804:
                    // configId is read from the outer formData under the key UiUtil.getKeyId()
                    // returns, not from the nested jsonObject.
                    configId = LayoutUtil.getInt(formData, UiUtil.getKeyId());
                    // When the quotient is 0 (counter smaller in magnitude than mode), the next
                    // state is 1755529, which loads jsonObject.
                    addLeft = CodecUtil.counter / LayoutUtil.mode;
                    addRight = 1755529;
                    state = addLeft + addRight;
                    continue;
                case 1749575:
                    branchKey = "\u06e2\u06e7\u06e1";
                    state = UiUtil.nextState(branchKey);
                    continue;
                case 1749601:
                    state = CodecUtil.counter / (ClickUtil.value | 0xfffff862) != 0
                            ? DialogUtil.nextState("\u06e2\u06e0\u06df")
                            : ClickUtil.value * DialogUtil.flag ^ 0x1af254;
                    continue;
                case 1749602:
                    {
                        // Effectively final copies so the anonymous listener can capture them. The
                        // listener stores them in val$id and val$onConfirmClick, so later writes
                        // to configId or confirmClick in this loop do not reach it.
                        TextDialog this$0 = this;
                        int id = configId;
                        String onConfirmClick = confirmClick;
                        // The builder is created on the activity, and three strings come from
                        // jsonObject under keys decoded at positions 18, 23 and 30. jsonObject is
                        // still null unless state 1755529 has run.
                        this.builder = UiUtil.setPositiveButton(DialogUtil.setMessage(LayoutUtil.withBuilder(new AlertDialog.Builder(activity),
                                DialogUtil.getString(jsonObject,
                                LayoutUtil.decodeChars(getShortTable(), 18, CodecUtil.counter ^ 0xd7,
                                2612))),
                                DialogUtil.getString(jsonObject,
                                DialogUtil.decodeChars(getShortTable(), 23,
                                DialogUtil.flag ^ 0x1f, 2700)), new DialogInterface.OnClickListener() {
                            // Set once in the initializer below. onClick has no Java body, so
                            // these two fields are the only per-instance data the listener
                            // carries.
                            final int val$id;
                            final String val$onConfirmClick;

                            static {
                                // Listener registration index is UiUtil.flag ^ 0x259, which is 601
                                // with the flag at 0. It is computed once when the class loads,
                                // not per instance.
                                initNative(UiUtil.flag ^ 0x259);
                            }

                            {
                                val$id = id;
                                val$onConfirmClick = onConfirmClick;
                                // Runs once per listener and ends only at state 1750753. Along the
                                // way it can print to standard output and write CodecUtil.counter,
                                // which every other state loop reads.
                                int initState = LayoutUtil.nextState("\u06e1\u06e0\u06e6");
                                Double parsed = null;
                                loop: while (true) {
                                    String resumeKey = "\u06e7\u06df\u06e3";
                                    String jumpKey;
                                    int initLeft;
                                    int initRight;
                                    switch (initState) {
                                        case 1748647:
                                            if (DialogUtil.checkSign() <= 0) {
                                                if (CodecUtil.counter
                                                        * (LayoutUtil.mode | 0x18ea) >= 0) {
                                                    CodecUtil.counter = 70;
                                                    initState = ClickUtil.nextState("\u06e4\u06e6\u06e4");
                                                    continue;
                                                }
                                                initState = CodecUtil.nextState(resumeKey);
                                                continue;
                                            }
                                            initLeft = DialogUtil.flag ^ UiUtil.flag;
                                            initRight = 1750150;
                                            break;
                                        case 1750753:
                                            break loop;
                                        case 1751714:
                                            if (LayoutUtil.step() >= 0) {
                                                CodecUtil.counter = 61;
                                                resumeKey = "\u06e0\u06e3\u06e8";
                                                initState = CodecUtil.nextState(resumeKey);
                                                continue;
                                            }
                                            resumeKey = "\u06e1\u06e0\u06e6";
                                            initState = CodecUtil.nextState(resumeKey);
                                            continue;
                                        case 1752488:
                                            System.out.println(parsed);
                                            if (ClickUtil.value <= 0) {
                                                LayoutUtil.step();
                                                initState = UiUtil.nextState("\u06e7\u06df\u06e3");
                                                continue;
                                            }
                                            jumpKey = "\u06e3\u06e6\u06e4";
                                            initState = DialogUtil.nextState(jumpKey);
                                            continue;
                                        case 1754379:
                                            parsed = Double.valueOf(ClickUtil.parseDouble("kq0YkvF"));
                                            if (DialogUtil.checkSign() <= 0) {
                                                jumpKey = "\u06e1\u06e0\u06e6";
                                                initState = DialogUtil.nextState(jumpKey);
                                                continue;
                                            }
                                            initLeft = ClickUtil.value / CodecUtil.counter;
                                            initRight = 1752486;
                                            break;
                                        case 1754473:
                                            initLeft = DialogUtil.flag ^ UiUtil.flag;
                                            initRight = 1750150;
                                            break;
                                        default:
                                            continue;
                                    }
                                    initState = initLeft + initRight;
                                }
                            }

                            // The only real work is NativeUtil.classes2Init0(index) in state
                            // 1754376; the method returns only from state 1747776.
                            public static void initNative(int index) {
                                int state = UiUtil.nextState("\u06e3\u06e1\u06e4");
                                String text = null;
                                while (true) {
                                    String nextKey = "\u06e3\u06e8";
                                    String fallbackKey = "\u06e5\u06e0\u06e1";
                                    int sumLeft;
                                    int sumRight;
                                    computeSum: {
                                        useFallback: {
                                            int xorLeft;
                                            int xorRight;
                                            switch (state) {
                                                case 56421:
                                                    if ((CodecUtil.counter
                                                            | CodecUtil.counter ^ 0x69f) <= 0) {
                                                        DialogUtil.checkSign();
                                                        state = DialogUtil.nextState("\u06e0\u06e3\u06e3");
                                                        continue;
                                                    }
                                                    sumLeft = CodecUtil.counter % ClickUtil.value;
                                                    sumRight = 1752370;
                                                    break computeSum;
                                                case 1746695:
                                                    text = DialogUtil.decodeText("pdILQLoZu4Ff30");
                                                    if (CodecUtil.checkSign() <= 0) {
                                                        LayoutUtil.mode = 31;
                                                        state = LayoutUtil.nextState("\u06e3\u06e8");
                                                        continue;
                                                    }
                                                    nextKey = "\u06e0\u06e5\u06e0";
                                                    state = DialogUtil.nextState(nextKey);
                                                    continue;
                                                case 1746814:
                                                    break;
                                                case 1747776:
                                                    return;
                                                case 1747835:
                                                    System.out.println(text);
                                                    xorLeft = DialogUtil.flag - LayoutUtil.mode;
                                                    xorRight = 1747263;
                                                    state = xorLeft ^ xorRight;
                                                    continue;
                                                case 1749579:
                                                case 1752580:
                                                    nextKey = "\u06e5\u06e0\u06e1";
                                                    state = DialogUtil.nextState(nextKey);
                                                    continue;
                                                case 1749671:
                                                    nextKey = (LayoutUtil.mode
                                                            ^ UiUtil.flag / 5290) >= 0
                                                            ? "\u06e7\u06e5\u06e4" : "\u06e3\u06e1\u06e4";
                                                    state = DialogUtil.nextState(nextKey);
                                                    continue;
                                                case 1750598:
                                                    if (ClickUtil.checkSign() < 0) {
                                                        if (CodecUtil.counter
                                                                - (ClickUtil.value | 0xfffffc05) <= 0) {
                                                            LayoutUtil.step();
                                                            state = CodecUtil.nextState("\u06df\u06e3\u06e2");
                                                            continue;
                                                        }
                                                        sumLeft = UiUtil.flag
                                                                | LayoutUtil.mode;
                                                        sumRight = 1754413;
                                                        break computeSum;
                                                    }
                                                    break;
                                                // When LayoutUtil.step() is negative there is no
                                                // continue, so control falls through into case
                                                // 1754446.
                                                case 1752486:
                                                    if (LayoutUtil.step() >= 0) {
                                                        if (ClickUtil.value <= 0) {
                                                            CodecUtil.checkSign();
                                                            state = CodecUtil.nextState("\u06e3\u06e1\u06e4");
                                                            continue;
                                                        }
                                                        state = UiUtil.nextState("\u06df\u06df\u06e7");
                                                        continue;
                                                    }
                                                case 1754446:
                                                    xorLeft = LayoutUtil.mode - ClickUtil.value;
                                                    xorRight = -1748941;
                                                    state = xorLeft ^ xorRight;
                                                    continue;
                                                case 1754376:
                                                    NativeUtil.classes2Init0(index);
                                                    // Skips the UiUtil.flag check below and goes
                                                    // straight to the fallback key.
                                                    break useFallback;
                                                default:
                                                    continue;
                                            }
                                            // Reached only by a plain break out of the switch. A
                                            // positive UiUtil.flag reuses nextKey; otherwise
                                            // reset() runs and the fixed fallback key is used.
                                            if (UiUtil.flag > 0) {
                                                state = DialogUtil.nextState(nextKey);
                                                continue;
                                            }
                                            UiUtil.reset();
                                            fallbackKey = "\u06e6\u06e4\u06df";
                                        }
                                        state = UiUtil.nextState(fallbackKey);
                                        continue;
                                    }
                                    state = sumLeft + sumRight;
                                }
                            }

                            // No Java body; the click is handled natively with val$id and
                            // val$onConfirmClick.
                            @Override
                            public native void onClick(DialogInterface dialog, int which);
                        }), DialogUtil.getString(jsonObject,
                                LayoutUtil.decodeChars(getShortTable(), 30, UiUtil.flag ^ 0x244,
                                516)));
                        addLeft = LayoutUtil.mode | ClickUtil.value;
                        addRight = 1750789;
                        state = addLeft + addRight;
                        continue;
                    }
                case 1749700:
                    // confirmClick (key at position 4) is used only through the listener's copy,
                    // so this state has to come before 1749602.
                    confirmClick = DialogUtil.getString(jsonObject,
                            LayoutUtil.decodeChars(getShortTable(), 4, CodecUtil.counter ^ 0xdc, 2715));
                    if ((LayoutUtil.mode | LayoutUtil.mode * 6937) >= 0) {
                        // Writes the shared UiUtil.flag. Every later modulus, product and XOR on
                        // that field, in any class, sees 96 until something writes it again.
                        UiUtil.flag = 96;
                        altStateKey = "\u06e8\u06e1\u06e8";
                        state = LayoutUtil.nextState(altStateKey);
                        continue;
                    }
                    sumLeft = ClickUtil.value + ClickUtil.value;
                    sumRight = 1748502;
                    state = sumLeft + sumRight;
                    continue;
                case 1749702:
                    // A second jsonObject string, with its key at position 56, is compared with
                    // compareValue. Only a match leads to the arithmetic states; otherwise a fixed
                    // key is used.
                    if (UiUtil.equalsValue(DialogUtil.getString(jsonObject,
                            DialogUtil.decodeChars(getShortTable(), 56, LayoutUtil.mode ^ 0xfffffd96,
                            2369)), compareValue)) {
                        if (DialogUtil.checkSign() <= 0) {
                            CodecUtil.checkSign();
                            targetKey = "\u06e2\u06e7\u06df";
                            state = UiUtil.nextState(targetKey);
                            continue;
                        }
                        sumLeft = UiUtil.flag - LayoutUtil.mode;
                        sumRight = 1751295;
                        state = sumLeft + sumRight;
                        continue;
                    }
                    branchKey = "\u06e8\u06e1";
                    state = UiUtil.nextState(branchKey);
                    continue;
                case 1749818:
                case 1753540:
                    if (LayoutUtil.mode >= 0) {
                        nextKey = "\u06e6\u06e2\u06e0";
                        state = DialogUtil.nextState(nextKey);
                        continue;
                    }
                    targetKey = "\u06e7\u06e1\u06e2";
                    state = UiUtil.nextState(targetKey);
                    continue;
                case 1749820:
                    return;
                case 1750724:
                    fieldValue = DialogUtil.getString(jsonObject,
                            CodecUtil.decodeChars(getShortTable(), 37, ClickUtil.value ^ 0x22b,
                            2363));
                    jumpKey = "\u06e5\u06e6\u06e1";
                    state = DialogUtil.nextState(jumpKey);
                    continue;
                case 1752489:
                    {
                        // Cancelable is set to true here and to false in state 56569. Both go
                        // through getBuilder, so both need state 1749602 to have run first.
                        LayoutUtil.setCancelable(getBuilder(this), true);
                        if (DialogUtil.flag * (LayoutUtil.mode * -5283) <= 0) {
                            state = LayoutUtil.nextState("\u06e2\u06df\u06e4");
                            continue;
                        }
                        state = UiUtil.nextState(stateKey);
                        continue;
                    }
                case 1752523:
                    // The only place in this class that assigns this.activity.
                    this.activity = activity;
                    targetKey = "\u06e1\u06e5\u06e8";
                    state = UiUtil.nextState(targetKey);
                    continue;
                case 1752672:
                    {
                        // compareValue is decoded from position 50 of the table, not taken from
                        // formData. fieldValue and the position-56 string are both compared
                        // against it.
                        compareValue = DialogUtil.decodeChars(getShortTable(), 50, DialogUtil.flag ^ 0x1c,
                                1980);
                        int quotient = ClickUtil.value / (CodecUtil.counter % -4092);
                        nextKey = "\u06e8\u06e7\u06df";
                        if (quotient <= 0) {
                            state = ClickUtil.nextState("\u06e8\u06e7\u06df");
                            continue;
                        }
                        state = DialogUtil.nextState(nextKey);
                        continue;
                    }
                case 1753480:
                    // Prints whatever state 1755407 parsed, or 0 if that state has not run yet.
                    System.out.println(parsedNumber);
                    if (CodecUtil.counter % (LayoutUtil.mode | 0xffffde2f) <= 0) {
                        ClickUtil.value = 82;
                        targetKey = "\u06e2\u06e3\u06e5";
                        state = UiUtil.nextState(targetKey);
                        continue;
                    }
                    sumLeft = UiUtil.flag + LayoutUtil.mode;
                    sumRight = 1749856;
                    state = sumLeft + sumRight;
                    continue;
                case 1754440:
                    if (LayoutUtil.step() >= 0) {
                        if ((CodecUtil.counter | DialogUtil.flag + 3849) <= 0) {
                            UiUtil.flag = 55;
                            jumpKey = "\u06e5\u06e6\u06e1";
                            state = DialogUtil.nextState(jumpKey);
                            continue;
                        }
                        sumLeft = UiUtil.flag + LayoutUtil.mode;
                        sumRight = 1755443;
                        state = sumLeft + sumRight;
                        continue;
                    }
                    branchKey = "\u06e2\u06e7\u06e1";
                    state = UiUtil.nextState(branchKey);
                    continue;
                case 1755407:
                    // Integer.parseInt throws NumberFormatException, not JSONException, if the
                    // decrypted text is not a decimal int.
                    parsedNumber = Integer.parseInt(LayoutUtil.decryptText("LSuvrXbxTXrrswo6XXb6FecLeuFh"));
                    if (LayoutUtil.mode % (UiUtil.flag + 6386) >= 0) {
                        stateKey = "\u06e8\u06e7\u06e5";
                        state = UiUtil.nextState(stateKey);
                        continue;
                    }
                    state = LayoutUtil.nextState(altStateKey);
                    continue;
                case 1755529:
                    // Nested object read from formData under the key at position 0. Every
                    // getString in the constructor reads from it.
                    jsonObject = LayoutUtil.getJsonObject(formData,
                            LayoutUtil.decodeChars(getShortTable(), 0, LayoutUtil.mode ^ 0xfffffd9d, 2737));
                    if ((DialogUtil.flag ^ (DialogUtil.flag | 0xffffe963)) >= 0) {
                        UiUtil.reset();
                        jumpKey = "\u06e8\u06e5\u06e6";
                        state = DialogUtil.nextState(jumpKey);
                        continue;
                    }
                    targetKey = "\u06e2\u06e3\u06e5";
                    state = UiUtil.nextState(targetKey);
                    continue;
                case 1755559:
                    branchKey = "\u06e8\u06e1";
                    state = UiUtil.nextState(branchKey);
                    continue;
                case 1755584:
                    // fieldValue (key at position 37) against compareValue decides between the
                    // arithmetic states and the branch key.
                    if (UiUtil.equalsValue(fieldValue, compareValue)) {
                        if (UiUtil.flag * (UiUtil.flag - 8515) >= 0) {
                            LayoutUtil.mode = 30;
                            state = CodecUtil.nextState("\u06e5\u06e1\u06e7");
                            continue;
                        }
                        xorLeft = LayoutUtil.mode + LayoutUtil.mode;
                        xorRight = -1748180;
                        break;
                    }
                    branchKey = UiUtil.flag % (ClickUtil.value - 5637) <= 0 ? "\u06e1\u06e0"
                            : "\u06e2\u06e3\u06e7";
                    state = UiUtil.nextState(branchKey);
                    continue;
                case 1755590:
                    if (DialogUtil.flag * (UiUtil.flag - 89) <= 0) {
                        UiUtil.reset();
                        branchKey = "\u06e8\u06e2\u06e4";
                        state = UiUtil.nextState(branchKey);
                        continue;
                    }
                    branchKey = "\u06e5\u06e1\u06e7";
                    state = UiUtil.nextState(branchKey);
                    continue;
                default:
                    continue;
            }
            // Shared exit for every case that breaks: the next state is xorLeft ^ xorRight.
            state = xorLeft ^ xorRight;
        }
    }

    /**
     * Static accessor so nested classes can reach the private builder; it only delegates to
     * getBuilder.
     */
    static AlertDialog.Builder access$000(TextDialog dialog) {
        return getBuilder(dialog);
    }

    /**
     * Takes Object but casts to TextDialog in state 1749791, so any other type throws
     * ClassCastException there. result picks up builder only when the outer loop restarts; the
     * inner paths only set it to null.
     */
    public static AlertDialog.Builder getBuilder(Object dialog) {
        int state = UiUtil.nextState("\u06e1\u06e0");
        AlertDialog.Builder builder = null;
        outer: while (true) {
            AlertDialog.Builder result = builder;
            while (true) {
                String key = "\u06e5\u06e5\u06e1";
                String nextKey;
                switch (state) {
                    case 56351:
                        if (DialogUtil.checkSign() >= 0) {
                            if ((LayoutUtil.mode ^ (DialogUtil.flag ^ 0xffffe93b)) <= 0) {
                                UiUtil.flag = 5;
                                state = LayoutUtil.nextState("\u06e6\u06e5\u06e6");
                                continue;
                            }
                            nextKey = "\u06e2\u06e6\u06e3";
                            state = CodecUtil.nextState(nextKey);
                            continue;
                        }
                        break;
                    case 1748673:
                    case 1754568:
                        state = LayoutUtil.nextState("\u06e5\u06e5\u06e1");
                        continue;
                    case 1749570:
                        // Worked example: when UiUtil.flag ^ LayoutUtil.mode is -38, this gives
                        // 1752641, the returning state, with result freshly copied from builder.
                        state = (UiUtil.flag ^ LayoutUtil.mode) + 1752679;
                        continue outer;
                    case 1749572:
                        if (ClickUtil.value <= 0) {
                            state = DialogUtil.nextState("\u06e3\u06e1\u06e3");
                            result = null;
                            continue;
                        }
                        result = null;
                        nextKey = "\u06e7\u06e1\u06e3";
                        state = CodecUtil.nextState(nextKey);
                        continue;
                    case 1749791:
                        builder = ((TextDialog) dialog).builder;
                        // Worked example: when LayoutUtil.mode / UiUtil.flag is 1, this gives
                        // 1749572.
                        state = LayoutUtil.mode / UiUtil.flag + 1749571;
                        continue;
                    case 1750597:
                        break;
                    case 1752641:
                        return result;
                    case 1753607:
                        state = ClickUtil.value / LayoutUtil.mode ^ 0xdc1f;
                        continue;
                    case 1753697:
                        if (CodecUtil.counter <= 0) {
                            nextKey = "\u06e7\u06e1\u06e3";
                            state = CodecUtil.nextState(nextKey);
                            continue;
                        }
                        nextKey = "\u06e2\u06df\u06e1";
                        state = CodecUtil.nextState(nextKey);
                        continue;
                    case 1754441:
                        if (DialogUtil.checkSign() > 0) {
                            key = "\u06e1\u06e1\u06e1";
                        }
                        state = UiUtil.nextState(key);
                        continue;
                    default:
                        continue;
                }
                String fallbackKey;
                if (ClickUtil.value * (UiUtil.flag % -2800) <= 0) {
                    CodecUtil.counter = 91;
                    fallbackKey = "\u06e1\u06e4\u06e7";
                } else {
                    fallbackKey = "\u06e6\u06e8\u06e3";
                }
                state = DialogUtil.nextState(fallbackKey);
            }
        }
    }

    /**
     * Returns only from state 1751589. Passing index to NativeUtil.classes2Init0 in state 1755400
     * is its only effect beyond state arithmetic and writes to shared static fields.
     */
    public static void initNative(int index) {
        int state = LayoutUtil.nextState("\u06e5\u06e1\u06e2");
        while (true) {
            int xorLeft;
            int xorRight;
            computeNext: {
                String key;
                switch (state) {
                    case 56359:
                        break;
                    case 1746940:
                    case 1755374:
                        state = ClickUtil.nextState("\u06e4\u06e2\u06e3");
                        continue;
                    case 1751589:
                        return;
                    case 1751620:
                        if ((DialogUtil.flag ^ ClickUtil.value / 7803) <= 0) {
                            state = ClickUtil.nextState("\u06e5\u06e1\u06e2");
                            continue;
                        }
                        xorLeft = UiUtil.flag + UiUtil.flag;
                        xorRight = 1745786;
                        break computeNext;
                    case 1752518:
                        if (UiUtil.reset() >= 0) {
                            if ((ClickUtil.value ^ CodecUtil.counter / 8025) <= 0) {
                                key = "\u06e5\u06e6\u06e4";
                                state = LayoutUtil.nextState(key);
                                continue;
                            }
                            xorLeft = UiUtil.flag / CodecUtil.counter;
                            xorRight = 1755402;
                            break computeNext;
                        }
                        break;
                    case 1752675:
                        {
                            String nextKey;
                            if (UiUtil.flag <= 0) {
                                DialogUtil.flag = 88;
                                nextKey = "\u06e7\u06e0\u06e3";
                            } else {
                                nextKey = "\u06e5\u06e1\u06e2";
                            }
                            state = CodecUtil.nextState(nextKey);
                            continue;
                        }
                    case 1755400:
                        NativeUtil.classes2Init0(index);
                        if (LayoutUtil.mode >= 0) {
                            UiUtil.reset();
                            key = "\u06e4\u06e3\u06e3";
                            state = LayoutUtil.nextState(key);
                            continue;
                        }
                        state = LayoutUtil.nextState("\u06e4\u06e2\u06e3");
                        continue;
                    default:
                        continue;
                }
                if (LayoutUtil.mode >= 0) {
                    LayoutUtil.step();
                    state = DialogUtil.nextState("\u06e7\u06e0\u06e6");
                    continue;
                }
                xorLeft = ClickUtil.value / DialogUtil.flag;
                xorRight = 1751634;
            }
            state = xorLeft ^ xorRight;
        }
    }

    /**
     * Returns encodedTable itself, not a copy, since source and table hold the same reference. A
     * caller that writes into the array changes every later decode. State 1749606 sets table to
     * null, so the result holds the array only if 1755462 and then 1753511 ran after it.
     */
    public static short[] getShortTable() {
        int state = LayoutUtil.nextState("\u06e7\u06e5\u06e2");
        short[] table = null;
        short[] source = null;
        while (true) {
            String key;
            int sumLeft;
            int sumRight;
            switch (state) {
                case 56390:
                    return table;
                case 1746725:
                    sumLeft = ClickUtil.value + CodecUtil.counter;
                    sumRight = 1753804;
                    break;
                case 1747781:
                    if (UiUtil.reset() <= 0) {
                        state = LayoutUtil.nextState("\u06e2\u06e8");
                        continue;
                    }
                    key = "\u06e8\u06e2\u06e4";
                    state = UiUtil.nextState(key);
                    continue;
                case 1749606:
                    if (ClickUtil.value / (UiUtil.flag ^ 0x25c5) != 0) {
                        DialogUtil.checkSign();
                        state = UiUtil.nextState("\u06e7\u06e5\u06e2");
                        table = null;
                        continue;
                    }
                    table = null;
                    key = "\u06e0\u06e3\u06e8";
                    state = UiUtil.nextState(key);
                    continue;
                case 1751745:
                case 1755434:
                    state = CodecUtil.nextState("\u06e2\u06e8");
                    continue;
                case 1752674:
                    if (CodecUtil.counter <= 0) {
                        UiUtil.reset();
                        key = "\u06e4\u06e7\u06e4";
                        state = UiUtil.nextState(key);
                        continue;
                    }
                    sumLeft = ClickUtil.value * LayoutUtil.mode;
                    sumRight = 2087856;
                    break;
                case 1753511:
                    if (UiUtil.flag * (DialogUtil.flag % -7055) <= 0) {
                        LayoutUtil.step();
                        table = source;
                        key = "\u06e0\u06e3\u06e8";
                        state = UiUtil.nextState(key);
                        continue;
                    }
                    state = ClickUtil.value - LayoutUtil.mode ^ 0xd8cb;
                    table = source;
                    continue;
                case 1754564:
                    // When DialogUtil.checkSign() is negative there is no break, so control falls
                    // through into case 1755526.
                    if (DialogUtil.checkSign() >= 0) {
                        sumLeft = DialogUtil.flag - UiUtil.flag;
                        sumRight = 1756017;
                        break;
                    }
                case 1755526:
                    key = "\u06e5\u06e6\u06e3";
                    state = UiUtil.nextState(key);
                    continue;
                case 1755462:
                    source = encodedTable;
                    key = CodecUtil.counter <= 0 ? "\u06df\u06e0\u06e6" : "\u06e6\u06e2\u06e3";
                    state = UiUtil.nextState(key);
                    continue;
                default:
                    continue;
            }
            state = sumLeft + sumRight;
        }
    }

    /**
     * No Java body; it is meant to be bound through the initNative call in the class initializer.
     */
    public native void show();
}
