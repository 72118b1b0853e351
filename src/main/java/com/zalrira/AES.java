/*
 * Encrypts and decrypts strings with javax.crypto Cipher, SecretKeySpec and IvParameterSpec
 * objects, and hashes strings with MessageDigest. Every method is a loop over an int state whose
 * next value comes from a string key passed to jump or goTo, or from arithmetic on the shared
 * static counters in FlowHelper, ControlStateTable, XorKeyTable, XorStringDecoder and
 * HexStringDecoder. Many library calls go through ReflectDispatchB.dispatch or
 * MethodInvoker.invoke by numeric id, and Strings such as names and separators come from calls
 * that take the short array from staticValue(28084) plus per-call integers. encrypt and
 * decryptData each create a fresh instance, whose constructor fills the instance fields, and then
 * use that instance's createKey and createIV results. Because many steps also change the shared
 * counters, the path one call takes can depend on calls made earlier in the same process.
 */
package com.zalrira;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.garrodex.lemonmusic.ui.base.ControlStateTable;
import com.garrodex.lemonmusic.ui.base.FlowHelper;

import java.io.PrintStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Each block runs as a state machine: a case does one step and selects the next state.
public class AES {
    /**
     * Static, so one value is shared by every instance; the static initializer gives it
     * staticValue(7491) at class load, and setIV replaces it for all later readers.
     */
    private static String IV;
    /**
     * Assigned once, in state 1752671 of the static initializer, and not written anywhere else in
     * this class.
     */
    private static short[] encodedTable;
    /**
     * Shared static like IV: class loading sets it from the same staticValue(7491) that IV
     * receives, and setKey replaces it.
     */
    private static String Key;
    /**
     * Per-instance String set by the constructor in state 1755368 from call 11451 with the
     * integers 20, a value derived from step and 2992; it stays null until that state runs.
     */
    private String EncryptAlg;
    /**
     * Set to the literal 32 in the constructor's state 1746690, before the branch that may call
     * HexStringDecoder.next().
     */
    private int SecretKeySize;
    /**
     * Set by the constructor in state 1752485 from call 54448 with the integers 23, a value
     * derived from step and 916.
     */
    private String Encode;
    /**
     * Set by the constructor in state 1747683 from call 73974 with the integers 0, a value derived
     * from step and 2628.
     */
    private String CipherMode;
    /**
     * Boxed Integer built in the constructor's state 1752490 from XorStringDecoder.step ^
     * 0xffffff57, so its value follows step at that moment. It is the only Integer field declared
     * in this class, and createIV reads an Integer off this object through fieldValue(33095,
     * this).
     */
    private Integer IVSize;

    static {
        // Class initialisation is itself a state loop that starts from FlowHelper.jump on a fixed
        // key and ends only at state 1746851; along the way, states 1752671, 1752701 and 1755402
        // fill encodedTable, IV and Key.
        int state = FlowHelper.jump("\u06e5\u06e6\u06e0");
        loop: while (true) {
            String nextKey;
            switch (state) {
                // Leaving through break loop ends the static initializer; it is the only exit from
                // this loop.
                case 1746851:
                    break loop;
                case 1752671:
                    // Encoded data, passed in slices to the decoding calls below
                    encodedTable = new short[]{2565, 2561, 2583, 2667, 2567, 2566, 2567, 2667, 2580, 2575, 2567, 2583, 2673,
                            2580, 2597, 2592, 2592, 2605, 2602, 2595, 3057, 3061, 3043, 961, 960, 978, 953, 940, 867,
                            866, 880, 795, 782, 2586, 1074, 1075, 1057, 1098, 1119, 1532, 1528, 1518, 616, 1326, 1322,
                            1340, 1344, 1324, 1325, 1324, 1344, 1343, 1316, 1324, 1340, 1370, 1343, 1294, 1291, 1291,
                            1286, 1281, 1288, 2846, 2847, 2829, 2918, 2931, 1083, 1083, 1083, 1064, 1064, 1064, 2944,
                            3196, 3189, 3076, 3124, 1255, 1254, 1268, 1183, 1162, 3011, 3015, 3025, 2989, 3009, 3008,
                            3009, 2989, 3026, 3017, 3009, 3025, 2999, 3026, 3043, 3046, 3046, 3051, 3052, 3045, 940,
                            939, 900, 989, 1022, 1021, 1018, 938};
                    // Once the table is set, FlowHelper.reset() picks the route: a result of 0 or
                    // less sets XorStringDecoder.step to 68 and restarts from the entry key, while
                    // a positive result gives the state step * limit XORed with 0xffe5f27a.
                    if (FlowHelper.reset() <= 0) {
                        XorStringDecoder.step = 68;
                        state = FlowHelper.jump("\u06e5\u06e6\u06e0");
                        continue;
                    }
                    state = XorStringDecoder.step * ControlStateTable.limit ^ 0xffe5f27a;
                    continue;
                case 1752701:
                    // The cast requires staticValue(7491) to return a String or null; any other
                    // type throws ClassCastException, which during class initialisation surfaces
                    // as ExceptionInInitializerError.
                    IV = (String) ReflectDispatchB.staticValue(7491);
                    // If step is not divisible by counter / -266 (integer division), step is reset
                    // to 12 before the jump through XorKeyTable.
                    if (XorStringDecoder.step % (HexStringDecoder.counter / -266) != 0) {
                        XorStringDecoder.step = 12;
                    }
                    state = XorKeyTable.jump("\u06df\u06e4\u06e8");
                    continue;
                case 1753448:
                    // A non-negative remainder advances XorKeyTable and leaves the switch with a
                    // key for ControlStateTable.goTo; a negative one jumps through
                    // HexStringDecoder instead.
                    if (HexStringDecoder.counter % (XorStringDecoder.step | 0xffffed0c) >= 0) {
                        XorKeyTable.advance();
                        nextKey = "\u06e1\u06e0\u06e6";
                        break;
                    }
                    state = HexStringDecoder.jump("\u06e5\u06e6\u06e0");
                    continue;
                case 1755402:
                    // Receives the same staticValue(7491) as IV in state 1752701, so both fields
                    // start out equal whichever of the two states runs first.
                    Key = (String) ReflectDispatchB.staticValue(7491);
                    nextKey = "\u06e5\u06e7\u06df";
                    break;
                // Unlisted states leave state as it is before the loop repeats.
                default:
                    continue;
            }
            // Only cases that break out of the switch reach this line, each having set nextKey;
            // cases that set state themselves use continue and skip it.
            state = ControlStateTable.goTo(nextKey);
        }
    }

    /**
     * Fills the five instance fields one state at a time and returns at state 56506. It also
     * computes an Integer in state 1754656 from staticValue(28297) through calls 82347 and 31004,
     * and state 1749636 passes that Integer to call 1856 on a PrintStream from staticValue(97255).
     * Which states run before the return is decided by the shared counters, not by the order of
     * the cases.
     */
    public AES() throws Throwable {
        int state = XorKeyTable.jump("\u06e0\u06e0\u06e3");
        // Null until state 1754656 assigns it; if state 1749636 runs first, call 1856 receives
        // null.
        Integer value = null;
        while (true) {
            // Breaking out of this block skips the advance()-based branch below and goes straight
            // to HexStringDecoder.jump with a fixed key.
            stepDone: {
                switch (state) {
                    case 56506:
                        return;
                    case 1746690:
                        SecretKeySize = 32;
                        // limit + 6023 is the divisor; a non-negative remainder calls
                        // HexStringDecoder.next() before the goTo, otherwise the case leaves
                        // through stepDone.
                        if (XorStringDecoder.step % (ControlStateTable.limit + 6023) >= 0) {
                            HexStringDecoder.next();
                            state = ControlStateTable.goTo("\u06e7\u06e8\u06e1");
                            continue;
                        }
                        break stepDone;
                    case 1746816:
                        // Twice step plus 1748053 gives the next state; for example step 0 leads
                        // to 1748053 and step 5 to 1748063.
                        state = XorStringDecoder.step + XorStringDecoder.step + 1748053;
                        continue;
                    case 1746967:
                        // Call 24425 is static and takes no arguments. A non-negative result gives
                        // the state (index - limit) ^ 0x1ac4e9, since subtraction binds tighter
                        // than XOR; a negative result breaks to the shared branch after the
                        // switch.
                        if (((Integer) ReflectDispatchB.dispatch(24425, null, new Object[0])).intValue() >= 0) {
                            state = XorKeyTable.index - ControlStateTable.limit ^ 0x1ac4e9;
                            continue;
                        }
                        break;
                    case 1747683:
                        // Call 73974 receives the short array from staticValue(28084), the integer
                        // 0, step ^ 0xffffff53 evaluated now, and 2628, so the String kept depends
                        // on step at this moment.
                        CipherMode = (String) ReflectDispatchB.dispatch(73974, null,
                                new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(0),
                                Integer.valueOf(XorStringDecoder.step ^ 0xffffff53), Integer.valueOf(2628)});
                        // ControlStateTable.advance() both moves that counter and decides the
                        // route; a non-negative result also calls XorStringDecoder.peek() before
                        // jumping.
                        if (ControlStateTable.advance() >= 0) {
                            XorStringDecoder.peek();
                            state = XorStringDecoder.jump("\u06e0\u06e0\u06e3");
                            continue;
                        }
                        state = HexStringDecoder.counter - FlowHelper.mask + 1752475;
                        continue;
                    case 1749636:
                        {
                            // Call 1856 targets the PrintStream from staticValue(97255) and
                            // receives the Integer held in value as its only argument.
                            ReflectDispatchB.dispatch(1856, (PrintStream) ReflectDispatchB.staticValue(97255),
                                    new Object[]{value});
                            // A non-negative counter sets XorKeyTable.index to 53 before jumping;
                            // otherwise the state comes from mask % counter XORed with 0xffff234b.
                            if (HexStringDecoder.counter >= 0) {
                                XorKeyTable.index = 53;
                                state = FlowHelper.jump("\u06df\u06df\u06e2");
                                continue;
                            }
                            state = FlowHelper.mask % HexStringDecoder.counter ^ 0xffff234b;
                            continue;
                        }
                    case 1752485:
                        // Same pattern as CipherMode, but through call 54448 with the integers 23,
                        // step ^ 0xffffff42 and 916.
                        Encode = (String) ReflectDispatchB.dispatch(54448, null,
                                new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(23),
                                Integer.valueOf(XorStringDecoder.step ^ 0xffffff42), Integer.valueOf(916)});
                        if (XorKeyTable.index <= 0) {
                            HexStringDecoder.next();
                            state = XorKeyTable.jump("\u06df\u06e3\u06e4");
                            continue;
                        }
                        state = FlowHelper.jump("\u06df\u06df\u06e2");
                        continue;
                    case 1752490:
                        // new Integer always allocates a separate boxed object; its value is step
                        // XORed with 0xffffff57 at this instant.
                        IVSize = new Integer(XorStringDecoder.step ^ 0xffffff57);
                        state = FlowHelper.jump("\u06e8\u06e0\u06e0");
                        continue;
                    case 1754656:
                        // The inner call 82347 turns the String from staticValue(28297) into
                        // another String, and call 31004 turns that into the Integer kept in
                        // value.
                        value = (Integer) ReflectDispatchB.dispatch(31004, null,
                                new Object[]{(String) ReflectDispatchB.dispatch(82347, null,
                                new Object[]{(String) ReflectDispatchB.staticValue(28297)})});
                        // counter is XORed with step ^ 0x38a; a result of 0 or less advances
                        // ControlStateTable and leaves through stepDone, otherwise the state is
                        // 1836676 + limit * counter.
                        if ((HexStringDecoder.counter ^ (XorStringDecoder.step ^ 0x38a)) <= 0) {
                            ControlStateTable.advance();
                            break stepDone;
                        }
                        state = 1836676 + ControlStateTable.limit * HexStringDecoder.counter;
                        continue;
                    case 1755368:
                        // Call 11451 with the integers 20, step ^ 0xffffff44 and 2992 supplies
                        // EncryptAlg.
                        EncryptAlg = (String) ReflectDispatchB.dispatch(11451, null,
                                new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(20),
                                Integer.valueOf(XorStringDecoder.step ^ 0xffffff44), Integer.valueOf(2992)});
                        // A reset() of 0 or less jumps on a fixed key; otherwise the state is
                        // index ^ step ^ 0xffe5413b.
                        if (FlowHelper.reset() <= 0) {
                            state = FlowHelper.jump("\u06e8\u06e0\u06e0");
                            continue;
                        }
                        state = XorKeyTable.index ^ XorStringDecoder.step ^ 0xffe5413b;
                        continue;
                    // Breaks to the shared branch below without doing any work of its own.
                    case 1755429:
                        break;
                    default:
                        continue;
                }
                String nextKey;
                // Shared tail for cases that break out of the switch: a non-negative
                // ControlStateTable.advance() sets step to 60 and uses one key, a negative result
                // uses the other, and either key goes through XorStringDecoder.jump.
                if (ControlStateTable.advance() >= 0) {
                    XorStringDecoder.step = 60;
                    nextKey = "\u06e7\u06df\u06df";
                } else {
                    nextKey = "\u06e6\u06e0";
                }
                state = XorStringDecoder.jump(nextKey);
                continue;
            }
            state = HexStringDecoder.jump("\u06df\u06e8\u06e0");
        }
    }

    /**
     * Builds a new IvParameterSpec on each call. A StringBuffer starts with a capacity equal to
     * the int that call 77454 takes from an Integer field read off this object by
     * fieldValue(33095, this). The loop compares an integer obtained from the buffer by call 75102
     * against that same number, calling 94822 with staticValue(84075) in state 1751713 and 58118
     * with the number in state 1752734. Call 21298 turns the buffer's String into the bytes for
     * the spec; a failure there goes to call 20209 and leaves ivBytes null.
     */
    private IvParameterSpec createIV() throws Throwable {
        // Never given a non-null value: state 1749575 sets it to null again, and the catch in
        // state 1755618 copies it into ivBytes.
        byte[] failedBytes = null;
        byte[] encoded = null;
        byte[] copied = null;
        // Receives the bytes through a chain: encoded in state 1755618, copied in 1752676, then
        // ivBytes in 1754533. State 1750721 builds the spec from whatever ivBytes holds at that
        // point.
        byte[] ivBytes = null;
        int state = XorStringDecoder.jump("\u06e6\u06e4\u06e0");
        // Null until state 1753570 creates it, so the comparing and appending states rely on that
        // state having run first.
        StringBuffer buffer = null;
        while (true) {
            compareDone: {
                encodeDone: {
                    String nextKey;
                    switch (state) {
                        case 56446:
                            // Taken when the buffer's number has reached or passed the field's
                            // number; then limit * (counter ^ 0x2277) picks between two goTo keys,
                            // and a non-negative product also calls XorStringDecoder.peek().
                            if (((Integer) ReflectDispatchB.dispatch(75102, buffer, new Object[0])).intValue()
                                    >= ((Integer) ReflectDispatchB.dispatch(77454,
                                    (Integer) ReflectDispatchB.fieldValue(33095, this), new Object[0])).intValue()) {
                                String branchKey;
                                if (ControlStateTable.limit * (HexStringDecoder.counter ^ 0x2277) >= 0) {
                                    XorStringDecoder.peek();
                                    branchKey = "\u06e8\u06e8\u06e2";
                                } else {
                                    branchKey = "\u06e2\u06df\u06e4";
                                }
                                state = ControlStateTable.goTo(branchKey);
                                continue;
                            }
                            break compareDone;
                        case 56448:
                        case 1747898:
                            // States 56448 and 1747898 share one choice: a non-negative counter ^
                            // (mask ^ 0xffffeebd) jumps through HexStringDecoder, otherwise
                            // through ControlStateTable.
                            state = (HexStringDecoder.counter ^ (FlowHelper.mask ^ 0xffffeebd)) >= 0
                                    ? HexStringDecoder.jump("\u06e7\u06e7\u06df")
                                    : ControlStateTable.goTo("\u06e4\u06e2");
                            continue;
                        case 56542:
                            // The opposite test to state 56446: while the buffer's number is still
                            // below the field's number the flow continues through FlowHelper, and
                            // a limit of 0 or less also calls FlowHelper.reset().
                            if (((Integer) ReflectDispatchB.dispatch(75102, buffer, new Object[0])).intValue()
                                    < ((Integer) ReflectDispatchB.dispatch(77454,
                                    (Integer) ReflectDispatchB.fieldValue(33095, this), new Object[0])).intValue()) {
                                if (ControlStateTable.limit <= 0) {
                                    FlowHelper.reset();
                                    state = FlowHelper.jump("\u06e4\u06e4");
                                    continue;
                                }
                                nextKey = "\u06e4\u06e2";
                                state = FlowHelper.jump(nextKey);
                                continue;
                            }
                            // limit ^ limit is always 0, so when reset() is positive the next
                            // state is exactly 1749575, the state that clears failedBytes.
                            state = FlowHelper.reset() <= 0
                                    ? XorKeyTable.jump("\u06e5\u06e5\u06e3")
                                    : (ControlStateTable.limit ^ ControlStateTable.limit) + 1749575;
                            continue;
                        case 1747648:
                            if (XorStringDecoder.step >= 0) {
                                XorKeyTable.index = 27;
                                state = HexStringDecoder.jump("\u06e7\u06e0\u06e1");
                                continue;
                            }
                            state = XorStringDecoder.step - XorKeyTable.index + 1753846;
                            continue;
                        case 1748833:
                            {
                                // Passes to the buffer, through call 94822, the String that call
                                // 54448 returns for the integers 33, 1 and 2602; doMD5 uses the
                                // same id 94822 on StringBuffer objects.
                                ReflectDispatchB.dispatch(94822, buffer,
                                        new Object[]{(String) ReflectDispatchB.dispatch(54448, null,
                                        new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(33),
                                        Integer.valueOf(1), Integer.valueOf(2602)})});
                                // HexStringDecoder.next() both advances that counter and selects
                                // the route: non-negative continues through HexStringDecoder.jump,
                                // negative through ControlStateTable.goTo.
                                if (HexStringDecoder.next() >= 0) {
                                    state = HexStringDecoder.jump("\u06e3\u06e5\u06e3");
                                    continue;
                                }
                                state = ControlStateTable.goTo("\u06e2\u06e1\u06e3");
                                continue;
                            }
                        case 1748863:
                            {
                                String branchKey;
                                // step / 9518 is 0 for any step whose absolute value is below
                                // 9518, so in that range the test is just counter >= 0; that
                                // branch also sets step to 16.
                                if (HexStringDecoder.counter + XorStringDecoder.step / 9518 >= 0) {
                                    XorStringDecoder.step = 16;
                                    branchKey = "\u06e2\u06df\u06e5";
                                } else {
                                    branchKey = "\u06e6\u06e4\u06e0";
                                }
                                state = ControlStateTable.goTo(branchKey);
                                continue;
                            }
                        case 1749575:
                            // index + index * 7108 equals index * 7109, so, barring overflow, the
                            // test holds exactly when XorKeyTable.index is 0 or negative.
                            failedBytes = null;
                            if (XorKeyTable.index + XorKeyTable.index * 7108 <= 0) {
                                XorStringDecoder.step = 50;
                                state = XorStringDecoder.jump("\u06e5\u06e8\u06e1");
                                continue;
                            }
                            state = (ControlStateTable.limit | FlowHelper.mask) ^ 0xffe53653;
                            continue;
                        case 1749607:
                            if (XorStringDecoder.step >= 0) {
                                XorKeyTable.index = 15;
                                state = XorStringDecoder.jump("\u06e8\u06e6\u06e6");
                                continue;
                            }
                            state = FlowHelper.mask * XorKeyTable.index ^ 0xffe03eeb;
                            continue;
                        case 1749636:
                            // A limit of 0 or less leaves through encodeDone to
                            // HexStringDecoder.jump; otherwise the state is counter - step +
                            // 56583.
                            if (ControlStateTable.limit <= 0) {
                                break encodeDone;
                            }
                            state = HexStringDecoder.counter - XorStringDecoder.step + 56583;
                            continue;
                        case 1749792:
                        case 1752462:
                            // States 1749792 and 1752462 share this test; with a negative step the
                            // next state is mask / mask + 1750720, which is 1750721, the returning
                            // state, for any non-zero mask.
                            if (XorStringDecoder.step >= 0) {
                                nextKey = "\u06e3\u06e1\u06e1";
                                state = FlowHelper.jump(nextKey);
                                continue;
                            }
                            state = FlowHelper.mask / FlowHelper.mask + 1750720;
                            continue;
                        case 1749795:
                            // Taken when the buffer's number is above the field's number: a
                            // non-negative step calls HexStringDecoder.next() and goes through
                            // goTo, a negative one through XorStringDecoder.jump. If the number is
                            // not above, the case breaks to the shared tail.
                            if (((Integer) ReflectDispatchB.dispatch(75102, buffer, new Object[0])).intValue()
                                    > ((Integer) ReflectDispatchB.dispatch(77454,
                                    (Integer) ReflectDispatchB.fieldValue(33095, this), new Object[0])).intValue()) {
                                if (XorStringDecoder.step >= 0) {
                                    HexStringDecoder.next();
                                    state = ControlStateTable.goTo("\u06e4\u06e0\u06e0");
                                    continue;
                                }
                                state = XorStringDecoder.jump("\u06e5\u06e8\u06e1");
                                continue;
                            }
                            break;
                        case 1749857:
                            break;
                        case 1750721:
                            // The method's only return: the spec is built from ivBytes as it
                            // stands when this state is reached.
                            return new IvParameterSpec(ivBytes);
                        case 1751524:
                            break compareDone;
                        case 1751713:
                            {
                                // Hands the String from staticValue(84075) to call 94822 on the
                                // buffer; a non-negative step also sets XorKeyTable.index to 77.
                                ReflectDispatchB.dispatch(94822, buffer,
                                        new Object[]{(String) ReflectDispatchB.staticValue(84075)});
                                if (XorStringDecoder.step >= 0) {
                                    XorKeyTable.index = 77;
                                    state = ControlStateTable.goTo("\u06e2\u06e1\u06e3");
                                    continue;
                                }
                                state = XorStringDecoder.jump("\u06e2\u06e6\u06e7");
                                continue;
                            }
                        case 1752616:
                            // Same choice as in state 56542: a positive reset() always leads to
                            // 1749575 because limit ^ limit is 0.
                            state = FlowHelper.reset() <= 0
                                    ? XorKeyTable.jump("\u06e5\u06e5\u06e3")
                                    : (ControlStateTable.limit ^ ControlStateTable.limit) + 1749575;
                            continue;
                        case 1752676:
                            // copied takes encoded on both branches, so counter * (index + 2790)
                            // only decides the next state and, on the first branch, sets step to
                            // 4.
                            if (HexStringDecoder.counter * (XorKeyTable.index + 2790) >= 0) {
                                XorStringDecoder.step = 4;
                                state = HexStringDecoder.jump("\u06e2\u06e0\u06e5");
                                copied = encoded;
                                continue;
                            }
                            state = ControlStateTable.limit % XorStringDecoder.step + 1754446;
                            copied = encoded;
                            continue;
                        case 1752734:
                            {
                                // Passes the field's number, unboxed and boxed again, as the only
                                // argument to call 58118 on the buffer.
                                ReflectDispatchB.dispatch(58118, buffer,
                                        new Object[]{Integer.valueOf(((Integer) ReflectDispatchB.dispatch(77454,
                                        (Integer) ReflectDispatchB.fieldValue(33095, this), new Object[0])).intValue())});
                                // Subtraction binds tighter than |, so the test is counter |
                                // (counter - 296); a non-negative result sets limit to 24.
                                if ((HexStringDecoder.counter | HexStringDecoder.counter - 296) >= 0) {
                                    ControlStateTable.limit = 24;
                                    state = HexStringDecoder.jump("\u06e4\u06e2");
                                    continue;
                                }
                                state = HexStringDecoder.jump("\u06e7\u06e5");
                                continue;
                            }
                        case 1753570:
                            // The capacity is the same field-derived number used in the
                            // comparisons; StringBuffer(int) throws NegativeArraySizeException if
                            // that number is negative.
                            buffer = new StringBuffer(((Integer) ReflectDispatchB.dispatch(77454,
                                    (Integer) ReflectDispatchB.fieldValue(33095, this), new Object[0])).intValue());
                            if (FlowHelper.reset() <= 0) {
                                state = XorStringDecoder.jump("\u06e5\u06df\u06e8");
                                continue;
                            }
                            // (step | index) + 1751746: for example step 0 and index 0 give
                            // 1751746, and step 1 with index 2 gives 1751749.
                            state = (XorStringDecoder.step | XorKeyTable.index) + 1751746;
                            continue;
                        case 1754533:
                            if (XorStringDecoder.step >= 0) {
                                // ivBytes takes copied on both branches; the jump calls cannot
                                // read a local variable, so assigning before or after them makes
                                // no difference.
                                ivBytes = copied;
                                state = XorStringDecoder.jump("\u06e2\u06e6\u06e7");
                                continue;
                            }
                            state = XorKeyTable.jump("\u06e3\u06e5\u06e3");
                            ivBytes = copied;
                            continue;
                        case 1755618:
                            try {
                                // Call 6721 on the buffer gives its String, and call 21298 on it
                                // with the String from call 36265 (integers 28, mask ^ 0xfffffeb4,
                                // 822) gives the byte array kept in encoded.
                                encoded = (byte[]) ReflectDispatchB.dispatch(21298,
                                        (String) ReflectDispatchB.dispatch(6721, buffer, new Object[0]),
                                        new Object[]{(String) ReflectDispatchB.dispatch(36265, null,
                                        new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(28),
                                        Integer.valueOf(FlowHelper.mask ^ 0xfffffeb4), Integer.valueOf(822)})});
                                // Success leaves through encodeDone, skipping the shared advance()
                                // tail below.
                                break encodeDone;
                            } catch (Exception failure) {
                                // The exception goes to call 20209, and ivBytes becomes
                                // failedBytes, which is null, on both branches; nothing is
                                // rethrown and the loop goes on.
                                ReflectDispatchB.dispatch(20209, failure, new Object[0]);
                                if (ControlStateTable.advance() >= 0) {
                                    state = XorStringDecoder.jump("\u06e5\u06e4\u06e7");
                                    ivBytes = failedBytes;
                                    continue;
                                }
                                // counter * counter + 1647392: counter 0 gives 1647392 and counter
                                // 10 gives 1647492.
                                state = HexStringDecoder.counter * HexStringDecoder.counter + 1647392;
                                ivBytes = failedBytes;
                                continue;
                            }
                        default:
                            continue;
                    }
                    // Tail for state 1749795 when the buffer's number is not above the field's,
                    // and for 1749857: a non-positive XorKeyTable.advance() also advances
                    // ControlStateTable before jumping.
                    if (XorKeyTable.advance() <= 0) {
                        ControlStateTable.advance();
                        state = XorKeyTable.jump("\u06e7\u06df");
                        continue;
                    }
                    state = XorStringDecoder.jump("\u06e7\u06e5");
                    continue;
                }
                state = HexStringDecoder.jump("\u06e5\u06e6\u06e5");
                continue;
            }
            String nextKey;
            // Reached from state 56446 when the buffer's number is below the field's, and from
            // 1751524: the remainder of limit by mask - 3497 decides whether mask is set to 65
            // before the FlowHelper jump.
            if (ControlStateTable.limit % (FlowHelper.mask - 3497) <= 0) {
                FlowHelper.mask = 65;
                nextKey = "\u06e2\u06e5\u06e5";
            } else {
                nextKey = "\u06e1\u06e6\u06e6";
            }
            state = FlowHelper.jump(nextKey);
        }
    }

    /**
     * Builds the SecretKeySpec used by encrypt and decrypt from a StringBuilder. keyLength is both
     * the builder's starting capacity and the target for the integer that call 25959 reads from
     * the builder; states 1753479 and 1753667 hand Strings to the builder through call 43303, and
     * state 1749757 passes keyLength to call 33160. Call 21298 turns the builder's String into
     * keyBytes, which state 1755367 wraps with the algorithm name from call 11451. An exception in
     * either of those two steps goes to call 20209 and sets result to null.
     */
    private SecretKeySpec createKey() throws Throwable {
        // Starts at 0 and is set once, in state 1748772, from mask ^ 0xfffffe91, so its value
        // follows FlowHelper.mask at that moment.
        int keyLength = 0;
        StringBuilder builder = null;
        byte[] keyBytes = null;
        SecretKeySpec keySpec = null;
        // Takes keySpec in state 1746975, is cleared to null on failure, and is what state 1754442
        // returns.
        SecretKeySpec result = null;
        int state = XorStringDecoder.jump("\u06e1\u06e4\u06e7");
        while (true) {
            String nextKey;
            jumpByKey: {
                lengthChecked: {
                    String stepKey;
                    String retryKey;
                    String resultKey;
                    String lengthKey;
                    Exception failure;
                    switch (state) {
                        case 56352:
                            if (ControlStateTable.advance() >= 0) {
                                XorStringDecoder.step = 55;
                                state = XorStringDecoder.jump("\u06e8\u06e3\u06e2");
                                continue;
                            }
                            nextKey = "\u06e2\u06e0\u06e7";
                            break jumpByKey;
                        case 1746851:
                        case 1749825:
                            // States 1746851 and 1749825 share this: an index + step + 2381 of 0
                            // or less calls HexStringDecoder.next(), otherwise the state is index
                            // + limit + 1753185.
                            if (XorKeyTable.index + (XorStringDecoder.step + 2381) <= 0) {
                                HexStringDecoder.next();
                                state = HexStringDecoder.jump("\u06e8\u06e6\u06e3");
                                continue;
                            }
                            state = XorKeyTable.index + ControlStateTable.limit + 1753185;
                            continue;
                        case 1746975:
                            if (HexStringDecoder.counter * (XorStringDecoder.step | 0x397) <= 0) {
                                HexStringDecoder.next();
                                resultKey = "\u06e6\u06e8\u06e5";
                                // result takes keySpec on both branches, so counter * (step |
                                // 0x397) only chooses the next state and whether
                                // HexStringDecoder.next() runs.
                                result = keySpec;
                                state = XorKeyTable.jump(resultKey);
                                continue;
                            }
                            stepKey = "\u06e7\u06e1\u06e4";
                            result = keySpec;
                            state = ControlStateTable.goTo(stepKey);
                            continue;
                        case 1747809:
                            // Created with keyLength as capacity; a negative keyLength makes the
                            // StringBuilder constructor throw NegativeArraySizeException, and this
                            // line is outside any try.
                            builder = new StringBuilder(keyLength);
                            if (ControlStateTable.limit + XorKeyTable.index % 2667 <= 0) {
                                HexStringDecoder.next();
                                state = XorStringDecoder.jump("\u06e1\u06e4\u06e7");
                                continue;
                            }
                            state = XorStringDecoder.jump("\u06e6\u06e1\u06e2");
                            continue;
                        case 1748641:
                            // Once the builder's number has reached keyLength, peek() decides
                            // between FlowHelper.jump and goTo; below keyLength the case leaves
                            // through lengthChecked.
                            if (((Integer) ReflectDispatchB.dispatch(25959, builder, new Object[0])).intValue() >= keyLength) {
                                if (XorStringDecoder.peek() <= 0) {
                                    XorStringDecoder.peek();
                                    state = FlowHelper.jump("\u06e8\u06e6\u06e8");
                                    continue;
                                }
                                lengthKey = "\u06e4\u06e1\u06e2";
                                state = ControlStateTable.goTo(lengthKey);
                                continue;
                            }
                            break lengthChecked;
                        case 1748772:
                            // XOR with a fixed constant is its own inverse, so each mask value
                            // gives exactly one keyLength, and mask 0xfffffe91 would give 0.
                            keyLength = FlowHelper.mask ^ 0xfffffe91;
                            if (FlowHelper.mask >= 0) {}
                            lengthKey = "\u06e0\u06e4\u06e5";
                            state = ControlStateTable.goTo(lengthKey);
                            continue;
                        case 1749609:
                        case 1752518:
                            // States 1749609 and 1752518 compute limit + step + 1748554; with
                            // limit and step both 0 that is 1748554.
                            state = ControlStateTable.limit + XorStringDecoder.step + 1748554;
                            continue;
                        case 1749757:
                            {
                                // Passes keyLength, boxed, as the only argument to call 33160 on
                                // the builder.
                                ReflectDispatchB.dispatch(33160, builder, new Object[]{Integer.valueOf(keyLength)});
                                if (XorKeyTable.index + (ControlStateTable.limit ^ 0xffffd962) >= 0) {
                                    stepKey = "\u06e3\u06e1\u06e0";
                                    state = ControlStateTable.goTo(stepKey);
                                    continue;
                                }
                                state = HexStringDecoder.counter + XorKeyTable.index + 1753843;
                                continue;
                            }
                        case 1750594:
                            // mask * index XORed with 0xffe03285; state 1755562 uses the same
                            // formula when the builder's number is not above keyLength.
                            state = FlowHelper.mask * XorKeyTable.index ^ 0xffe03285;
                            continue;
                        case 1751557:
                            try {
                                // Call 9339 on the builder gives a String, and call 21298 on it
                                // with the String from call 36265 (integers 34, counter ^
                                // 0xfffffec5, 1127) gives keyBytes; any exception goes to the
                                // failure handling after the switch.
                                keyBytes = (byte[]) ReflectDispatchB.dispatch(21298,
                                        (String) ReflectDispatchB.dispatch(9339, builder, new Object[0]),
                                        new Object[]{(String) ReflectDispatchB.dispatch(36265, null,
                                        new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(34),
                                        Integer.valueOf(HexStringDecoder.counter ^ 0xfffffec5),
                                        Integer.valueOf(1127)})});
                            } catch (Exception caught) {
                                failure = caught;
                                break;
                            }
                            // mask | (mask | 0x1341) is just mask | 0x1341, whose sign is the sign
                            // of mask, so a non-negative mask sets step to 62 before the jump.
                            if ((FlowHelper.mask | (FlowHelper.mask | 0x1341)) >= 0) {
                                XorStringDecoder.step = 62;
                                state = FlowHelper.jump("\u06e7\u06e1\u06e4");
                                continue;
                            }
                            retryKey = "\u06e8\u06e0\u06df";
                            state = XorKeyTable.jump(retryKey);
                            continue;
                        case 1753479:
                            {
                                // Hands the String from staticValue(89644) to call 43303 on the
                                // builder, the same call that state 1753667 uses with a String
                                // from call 11451.
                                ReflectDispatchB.dispatch(43303, builder,
                                        new Object[]{(String) ReflectDispatchB.staticValue(89644)});
                                // index / 7304 is 0 while the absolute value of index is below
                                // 7304, leaving the test as step >= 0 in that range.
                                if ((XorStringDecoder.step ^ XorKeyTable.index / 7304) >= 0) {
                                    XorKeyTable.advance();
                                    state = ControlStateTable.goTo("\u06e4\u06e1\u06e2");
                                    continue;
                                }
                                // counter % counter is 0 for any non-zero counter, giving exactly
                                // 1755562, the state that checks whether the builder's number
                                // exceeds keyLength.
                                state = HexStringDecoder.counter % HexStringDecoder.counter + 1755562;
                                continue;
                            }
                        case 1753663:
                            break lengthChecked;
                        case 1753667:
                            {
                                // Call 11451 returns the String for the integers 42, 1 and 584,
                                // which goes to the builder through call 43303.
                                ReflectDispatchB.dispatch(43303, builder,
                                        new Object[]{(String) ReflectDispatchB.dispatch(11451, null,
                                        new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(42),
                                        Integer.valueOf(1), Integer.valueOf(584)})});
                                if (FlowHelper.mask >= 0) {
                                    FlowHelper.reset();
                                    state = FlowHelper.jump("\u06e5\u06e1\u06e2");
                                    continue;
                                }
                                state = (FlowHelper.mask | XorStringDecoder.step) + 56361;
                                continue;
                            }
                        case 1754508:
                            // When the builder's number is not below keyLength there is no
                            // continue, so control falls through into case 1753699 and picks the
                            // next state there.
                            if (((Integer) ReflectDispatchB.dispatch(25959, builder, new Object[0])).intValue() < keyLength) {
                                if (ControlStateTable.limit <= 0) {
                                    retryKey = "\u06e2\u06e5\u06e0";
                                    state = XorKeyTable.jump(retryKey);
                                    continue;
                                }
                                // (counter | limit) + 1748689: with both counters 0 that is
                                // 1748689.
                                state = (HexStringDecoder.counter | ControlStateTable.limit) + 1748689;
                                continue;
                            }
                        case 1753699:
                            // The quotient step / (index ^ 0xffffeb00) is non-zero only when the
                            // absolute value of step is at least that of the divisor; then goTo is
                            // used, otherwise mask % limit XORed with 0xffe545c4.
                            state = XorStringDecoder.step / (XorKeyTable.index ^ 0xffffeb00) != 0
                                    ? ControlStateTable.goTo("\u06e0\u06e0\u06e1")
                                    : FlowHelper.mask % ControlStateTable.limit ^ 0xffe545c4;
                            continue;
                        case 1754442:
                            // Returns result as it stands: keySpec as copied in state 1746975, or
                            // null after a failure or when no copy has happened.
                            return result;
                        case 1755367:
                            try {
                                // SecretKeySpec takes keyBytes and the algorithm name that call
                                // 11451 returns for the integers 39, mask ^ 0xfffffeb2 and 1469;
                                // it throws IllegalArgumentException for a null or empty key array
                                // or a null name, which the catch below handles.
                                keySpec = new SecretKeySpec(keyBytes,
                                        (String) ReflectDispatchB.dispatch(11451, null,
                                        new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(39),
                                        Integer.valueOf(FlowHelper.mask ^ 0xfffffeb2),
                                        Integer.valueOf(1469)}));
                            } catch (Exception caught) {
                                failure = caught;
                                break;
                            }
                            // XorKeyTable.advance() is called again inside the branch, so that
                            // path advances the counter twice.
                            if (XorKeyTable.advance() <= 0) {
                                XorKeyTable.advance();
                                state = FlowHelper.jump("\u06e6\u06e7\u06e0");
                                continue;
                            }
                            state = XorKeyTable.jump("\u06df\u06e8\u06e8");
                            continue;
                        case 1755463:
                            // A positive peek() gives (mask | mask) + 1749107, which is mask +
                            // 1749107.
                            state = XorStringDecoder.peek() <= 0
                                    ? ControlStateTable.goTo("\u06e2\u06e5\u06e4")
                                    : (FlowHelper.mask | FlowHelper.mask) + 1749107;
                            continue;
                        case 1755562:
                            if (((Integer) ReflectDispatchB.dispatch(25959, builder, new Object[0])).intValue() > keyLength) {
                                // When the builder's number is above keyLength, mask / (index ^
                                // 0xffffff68) decides: a non-zero quotient calls
                                // ControlStateTable.advance(), zero breaks to goTo with a fixed
                                // key.
                                if (FlowHelper.mask / (XorKeyTable.index ^ 0xffffff68) != 0) {
                                    ControlStateTable.advance();
                                    state = XorStringDecoder.jump("\u06e6\u06e1\u06e2");
                                    continue;
                                }
                                nextKey = "\u06e2\u06e5\u06e0";
                                break jumpByKey;
                            }
                            state = FlowHelper.mask * XorKeyTable.index ^ 0xffe03285;
                            continue;
                        default:
                            continue;
                    }
                    // Only the catch blocks in states 1751557 and 1755367 leave the switch with a
                    // plain break, so failure is always assigned here; it goes to call 20209 and
                    // result is cleared to null.
                    ReflectDispatchB.dispatch(20209, failure, new Object[0]);
                    result = null;
                    if (FlowHelper.mask >= 0) {
                        XorKeyTable.advance();
                        state = XorKeyTable.jump("\u06e1\u06e1");
                        continue;
                    }
                    resultKey = "\u06df\u06e4\u06e8";
                    state = XorKeyTable.jump(resultKey);
                    continue;
                }
                // Reached from state 1748641 when the builder's number is below keyLength, and
                // from 1753663. A positive XorKeyTable.index gives limit / counter + 1753667,
                // which is exactly 1753667 when the absolute value of limit is below that of
                // counter; otherwise limit is set to 43 first.
                if (XorKeyTable.index > 0) {
                    state = ControlStateTable.limit / HexStringDecoder.counter + 1753667;
                    continue;
                }
                ControlStateTable.limit = 43;
                nextKey = "\u06e4\u06e8\u06e7";
            }
            state = ControlStateTable.goTo(nextKey);
        }
    }

    /**
     * Decrypts data on this instance. Call 39447 turns data and 0 into ciphertext bytes, createKey
     * supplies the key spec, call 42634 yields a Cipher, call 12012 on it receives a mode value,
     * the key spec and a new spec from createIV, call 62846 produces the plaintext bytes, and a
     * String is built from them. The values 12012 uses come from createKey and 42634, and 62846
     * uses the Cipher and the bytes from 39447. Any exception in these steps goes to call 20209,
     * clears result and picks a state from HexStringDecoder.counter instead of being rethrown.
     */
    private String decrypt(String data) throws Throwable {
        byte[] encrypted = null;
        Cipher cipher = null;
        byte[] decrypted = null;
        String text = null;
        int state = XorStringDecoder.jump("\u06e3\u06e2\u06e6");
        SecretKeySpec keySpec = null;
        String result = null;
        while (true) {
            Exception failure;
            failed: {
                String nextKey;
                String stateKey;
                switch (state) {
                    case 56324:
                        try {
                            // The first argument is XorKeyTable.index ^ 0x3db evaluated now, where
                            // encrypt passes the literal 1 to the same call id; createIV runs
                            // here, so each decryption builds its own IV spec.
                            ReflectDispatchB.dispatch(12012, cipher,
                                    new Object[]{Integer.valueOf(XorKeyTable.index ^ 0x3db), keySpec, createIV()});
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        // index % (limit * 2194): a remainder of 0 or less sets counter to 23
                        // before the jump; otherwise the state is (mask ^ counter) + 1752466.
                        if (XorKeyTable.index % (ControlStateTable.limit * 2194) <= 0) {
                            HexStringDecoder.counter = 23;
                            state = XorStringDecoder.jump("\u06e6\u06e7\u06e8");
                            continue;
                        }
                        state = (FlowHelper.mask ^ HexStringDecoder.counter) + 1752466;
                        continue;
                    case 56446:
                        if (XorKeyTable.index <= 0) {
                            FlowHelper.reset();
                            state = XorStringDecoder.jump("\u06df\u06e0\u06e0");
                            // result takes text on both branches, so only the next state depends
                            // on XorKeyTable.index.
                            result = text;
                            continue;
                        }
                        state = ControlStateTable.goTo("\u06e2\u06e2\u06e1");
                        result = text;
                        continue;
                    case 1746719:
                        // limit / (mask + 3584) is non-zero only when the absolute value of limit
                        // is at least that of mask + 3584; then the case breaks to
                        // XorStringDecoder.jump.
                        if (ControlStateTable.limit / (FlowHelper.mask + 3584) != 0) {
                            nextKey = "\u06e5\u06e8\u06e1";
                            break;
                        }
                        state = HexStringDecoder.jump("\u06e4\u06e0\u06e4");
                        continue;
                    case 1749665:
                        return result;
                    case 1750631:
                        stateKey = "\u06e4\u06e0\u06e4";
                        state = ControlStateTable.goTo(stateKey);
                        continue;
                    case 1751528:
                        try {
                            // Static call 39447 with data and 0 returns the ciphertext bytes; on
                            // success the case breaks with a fixed key for XorStringDecoder.jump.
                            encrypted = (byte[]) ReflectDispatchB.dispatch(39447, null, new Object[]{data, Integer.valueOf(0)});
                            nextKey = "\u06e6\u06e7\u06e8";
                            break;
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                    case 1751590:
                        if (FlowHelper.mask >= 0) {
                            HexStringDecoder.counter = 87;
                            stateKey = "\u06e6\u06e5\u06df";
                            state = ControlStateTable.goTo(stateKey);
                            continue;
                        }
                        state = XorKeyTable.index + HexStringDecoder.counter + 1749966;
                        continue;
                    case 1751594:
                    case 1753607:
                        if ((FlowHelper.mask ^ (XorStringDecoder.step | 0x2632)) <= 0) {
                            state = XorKeyTable.jump("\u06e8\u06e6\u06e7");
                            continue;
                        }
                        stateKey = "\u06e2\u06e2\u06e1";
                        state = ControlStateTable.goTo(stateKey);
                        continue;
                    case 1752579:
                        try {
                            // Call 62846 on the Cipher with the ciphertext gives the plaintext
                            // bytes; it needs cipher and encrypted from earlier states.
                            decrypted = (byte[]) ReflectDispatchB.dispatch(62846, cipher, new Object[]{encrypted});
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        // limit * (step + 392): a product of 0 or less advances XorKeyTable before
                        // goTo, otherwise the state is 1648421 + mask * counter.
                        if (ControlStateTable.limit * (XorStringDecoder.step + 392) <= 0) {
                            XorKeyTable.advance();
                            state = ControlStateTable.goTo("\u06e0\u06e4");
                            continue;
                        }
                        state = 1648421 + FlowHelper.mask * HexStringDecoder.counter;
                        continue;
                    case 1753671:
                        try {
                            // Key spec built on this instance by createKey; an Exception it throws
                            // is caught here like the others.
                            keySpec = createKey();
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        // step * mask + 1692687: when either step or mask is 0 that is 1692687.
                        state = XorStringDecoder.step * FlowHelper.mask + 1692687;
                        continue;
                    case 1754662:
                        try {
                            // Static call 42634 returns the Cipher for the String that call 11451
                            // yields from the integers 43, counter ^ 0xfffffed4 and 1391.
                            cipher = (Cipher) ReflectDispatchB.dispatch(42634, null,
                                    new Object[]{(String) ReflectDispatchB.dispatch(11451, null,
                                    new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(43),
                                    Integer.valueOf(HexStringDecoder.counter ^ 0xfffffed4),
                                    Integer.valueOf(1391)})});
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        if (HexStringDecoder.counter >= 0) {
                            XorStringDecoder.peek();
                            state = HexStringDecoder.jump("\u06e8\u06e8\u06e5");
                            continue;
                        }
                        state = ControlStateTable.goTo("\u06e0\u06e4");
                        continue;
                    case 1755621:
                        try {
                            // new String(byte[], String) decodes the plaintext with the charset
                            // named by the String from call 11451 (integers 63, mask ^ 0xfffffeb4,
                            // 2891); an unknown name throws UnsupportedEncodingException, which is
                            // caught.
                            text = new String(decrypted,
                                    (String) ReflectDispatchB.dispatch(11451, null,
                                    new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(63),
                                    Integer.valueOf(FlowHelper.mask ^ 0xfffffeb4), Integer.valueOf(2891)}));
                        } catch (Exception caught) {
                            failure = caught;
                            break failed;
                        }
                        // counter * limit + 143486: when either counter or limit is 0 that is
                        // 143486.
                        state = HexStringDecoder.counter * ControlStateTable.limit + 143486;
                        continue;
                    default:
                        continue;
                }
                state = XorStringDecoder.jump(nextKey);
                continue;
            }
            // Every catch above breaks to here: the exception goes to call 20209, result is
            // cleared, and since counter | counter equals counter the next state is counter +
            // 1753927.
            ReflectDispatchB.dispatch(20209, failure, new Object[0]);
            result = null;
            state = (HexStringDecoder.counter | HexStringDecoder.counter) + 1753927;
        }
    }

    /**
     * Cuts a framed String apart and decrypts the assembled text with a new AES instance. Call
     * 48664 on data with a String from call 54448 gives separatorIndex; head is taken from data
     * with the bounds 0 and separatorIndex, and tail from separatorIndex plus an offset up to the
     * int call 63425 returns for data. Call 30407 turns tail into parts, whose first four entries
     * are parsed with radix into two pairs of positions in data that cut out firstPart and
     * secondPart. Nothing here catches exceptions, so a short parts array or a bad number
     * propagates to the caller.
     */
    public static String decryptData(String data) throws Throwable {
        // Set in state 1755525 from counter ^ 0xfffffed0 and used for all four parses.
        int radix = 0;
        AES aes = null;
        int separatorIndex = 0;
        String head = null;
        // Must hold at least four entries: states 1746974, 1749701, 1748613 and 56386 read
        // parts[0] through parts[3], and a shorter array throws ArrayIndexOutOfBoundsException.
        String[] parts = null;
        int firstStart = 0;
        int firstEnd = 0;
        int secondStart = 0;
        int secondEnd = 0;
        String firstPart = null;
        int state = XorStringDecoder.jump("\u06e8\u06e5\u06e2");
        String secondPart = null;
        String tail = null;
        while (true) {
            String parseKey;
            String nextKey;
            String splitKey;
            String altKey;
            switch (state) {
                case 56386:
                    // Parses parts[3] with radix through static call 86713; the Integer is unboxed
                    // into secondEnd, so a null return would throw NullPointerException.
                    secondEnd = (Integer) ReflectDispatchB.dispatch(86713, null, new Object[]{parts[3], Integer.valueOf(radix)});
                    if (ControlStateTable.advance() >= 0) {
                        XorKeyTable.advance();
                        state = FlowHelper.jump("\u06e8\u06e5\u06e7");
                        continue;
                    }
                    nextKey = "\u06e1\u06e3\u06e2";
                    break;
                case 1746905:
                    {
                        // Static call 11455 receives secondPart and its result is not kept, so
                        // only its side effects or exceptions count.
                        ReflectDispatchB.dispatch(11455, null, new Object[]{secondPart});
                        if (HexStringDecoder.counter % (FlowHelper.mask * 7014) >= 0) {
                            XorKeyTable.advance();
                            state = ControlStateTable.goTo("\u06e6\u06e7\u06df");
                            continue;
                        }
                        state = XorStringDecoder.jump("\u06e1\u06e7\u06e5");
                        continue;
                    }
                case 1746974:
                    // parts[0] parsed with radix becomes firstStart, the lower bound of firstPart.
                    firstStart = (Integer) ReflectDispatchB.dispatch(86713, null, new Object[]{parts[0], Integer.valueOf(radix)});
                    nextKey = "\u06e2\u06e3\u06e6";
                    break;
                case 1747843:
                    {
                        // secondPart is taken from data itself, not from tail, with the bounds
                        // secondStart and secondEnd, so both parsed numbers are positions in data.
                        secondPart = (String) ReflectDispatchB.dispatch(25296, data,
                                new Object[]{Integer.valueOf(secondStart), Integer.valueOf(secondEnd)});
                        String branchKey;
                        if (ControlStateTable.limit <= 0) {
                            FlowHelper.mask = 16;
                            branchKey = "\u06e1\u06df\u06e3";
                        } else {
                            branchKey = "\u06e2\u06e6\u06e1";
                        }
                        state = HexStringDecoder.jump(branchKey);
                        continue;
                    }
                case 1748613:
                    secondStart = (Integer) ReflectDispatchB.dispatch(86713, null, new Object[]{parts[2], Integer.valueOf(radix)});
                    if (ControlStateTable.limit + HexStringDecoder.counter * 4437 >= 0) {
                        FlowHelper.mask = 99;
                        state = ControlStateTable.goTo("\u06e7\u06e0\u06df");
                        continue;
                    }
                    parseKey = "\u06e2\u06e4";
                    state = ControlStateTable.goTo(parseKey);
                    continue;
                case 1748672:
                    // head is what call 25296 returns for data with the bounds 0 and
                    // separatorIndex.
                    head = (String) ReflectDispatchB.dispatch(25296, data,
                            new Object[]{Integer.valueOf(0), Integer.valueOf(separatorIndex)});
                    if (HexStringDecoder.counter >= 0) {
                        XorStringDecoder.peek();
                        state = XorStringDecoder.jump("\u06e1\u06e7\u06e5");
                        continue;
                    }
                    state = 1755530 + (ControlStateTable.limit ^ ControlStateTable.limit);
                    continue;
                case 1748736:
                    firstPart = (String) ReflectDispatchB.dispatch(25296, data,
                            new Object[]{Integer.valueOf(firstStart), Integer.valueOf(firstEnd)});
                    if ((ControlStateTable.limit | FlowHelper.mask - 2017) >= 0) {
                        XorKeyTable.index = 27;
                        splitKey = "\u06df\u06e8\u06e7";
                        state = FlowHelper.jump(splitKey);
                        continue;
                    }
                    altKey = "\u06e0\u06e5\u06e8";
                    state = ControlStateTable.goTo(altKey);
                    continue;
                case 1748863:
                    // The inner call 14688 combines head with firstPart and staticValue(7491), and
                    // the outer one combines that with secondPart and the same staticValue(7491);
                    // decrypt on the new instance receives the final String, and its null result
                    // after a failure is returned as is.
                    return aes.decrypt((String) ReflectDispatchB.dispatch(14688,
                            (String) ReflectDispatchB.dispatch(14688, head,
                            new Object[]{firstPart, (String) ReflectDispatchB.staticValue(7491)}),
                            new Object[]{secondPart, (String) ReflectDispatchB.staticValue(7491)}));
                case 1749701:
                    // parts[1] parsed with radix becomes firstEnd; in the test, / binds tighter
                    // than ^, so it reads limit ^ (limit / -2456).
                    firstEnd = (Integer) ReflectDispatchB.dispatch(86713, null, new Object[]{parts[1], Integer.valueOf(radix)});
                    if ((ControlStateTable.limit ^ ControlStateTable.limit / -2456) <= 0) {
                        state = XorKeyTable.jump("\u06df\u06e6\u06e0");
                        continue;
                    }
                    splitKey = "\u06e1\u06df\u06e3";
                    state = FlowHelper.jump(splitKey);
                    continue;
                case 1749756:
                    // The lower bound is separatorIndex plus mask ^ 0xfffffeb7 and the upper bound
                    // is the int from call 63425 on data, so the offset past the separator follows
                    // FlowHelper.mask.
                    tail = (String) ReflectDispatchB.dispatch(25296, data,
                            new Object[]{Integer.valueOf((FlowHelper.mask ^ 0xfffffeb7) + separatorIndex),
                            Integer.valueOf(((Integer) ReflectDispatchB.dispatch(63425, data, new Object[0])).intValue())});
                    // counter % step + 1748807: with counter 0 and a non-zero step that is
                    // 1748807.
                    state = HexStringDecoder.counter % XorStringDecoder.step + 1748807;
                    continue;
                case 1749789:
                    {
                        // Static call 38846 receives firstPart and its result is dropped, as with
                        // secondPart in state 1746905.
                        ReflectDispatchB.dispatch(38846, null, new Object[]{firstPart});
                        parseKey = "\u06df\u06e6\u06e0";
                        state = ControlStateTable.goTo(parseKey);
                        continue;
                    }
                case 1753662:
                    // separatorIndex is the int that call 48664 on data returns for the String
                    // from call 54448 (integers 68, counter ^ 0xfffffec6, 1046).
                    separatorIndex = (Integer) ReflectDispatchB.dispatch(48664, data,
                            new Object[]{(String) ReflectDispatchB.dispatch(54448, null,
                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(68),
                            Integer.valueOf(HexStringDecoder.counter ^ 0xfffffec6), Integer.valueOf(1046)})});
                    if ((FlowHelper.mask ^ HexStringDecoder.counter * -6750) >= 0) {
                        XorStringDecoder.step = 34;
                        parseKey = "\u06e2\u06e4";
                        state = ControlStateTable.goTo(parseKey);
                        continue;
                    }
                    state = XorKeyTable.jump("\u06e2\u06e5\u06df");
                    continue;
                case 1754406:
                    if (XorKeyTable.index / (ControlStateTable.limit | 0x2674) != 0) {
                        altKey = "\u06df\u06df\u06e4";
                        state = ControlStateTable.goTo(altKey);
                        continue;
                    }
                    // mask % mask is 0 for any non-zero mask, so this goes straight to 1755525,
                    // the state that sets radix.
                    state = FlowHelper.mask % FlowHelper.mask + 1755525;
                    continue;
                case 1755435:
                    // The constructor is declared to throw Throwable and nothing here catches it,
                    // so a constructor failure ends decryptData.
                    aes = new AES();
                    if (ControlStateTable.advance() >= 0) {
                        XorStringDecoder.peek();
                        state = FlowHelper.jump("\u06e1\u06e1\u06e0");
                        continue;
                    }
                    state = ControlStateTable.goTo("\u06e6\u06e7\u06df");
                    continue;
                case 1755525:
                    // radix comes from counter at this moment; every parse after this state uses
                    // the same value.
                    radix = HexStringDecoder.counter ^ 0xfffffed0;
                    if (HexStringDecoder.counter - (ControlStateTable.limit ^ 0xd31) >= 0) {
                        nextKey = "\u06e1\u06e3\u06e2";
                        break;
                    }
                    state = FlowHelper.mask ^ XorKeyTable.index ^ 0xffe53443;
                    continue;
                case 1755530:
                    // Call 30407 on tail with the String from call 11451 (integers 74, 1, 2988)
                    // returns the array parts.
                    parts = (String[]) ReflectDispatchB.dispatch(30407, tail,
                            new Object[]{(String) ReflectDispatchB.dispatch(11451, null,
                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(74),
                            Integer.valueOf(1), Integer.valueOf(2988)})});
                    if (HexStringDecoder.counter + XorStringDecoder.step / 3996 >= 0) {
                        HexStringDecoder.next();
                        state = XorStringDecoder.jump("\u06e2\u06e3\u06e6");
                        continue;
                    }
                    splitKey = "\u06df\u06e8\u06e7";
                    state = FlowHelper.jump(splitKey);
                    continue;
                default:
                    continue;
            }
            state = HexStringDecoder.jump(nextKey);
        }
    }

    /**
     * Hashes a String chosen by mode and returns text built from the digest bytes. source is text,
     * emptyText is staticValue(7491), mode 0 builds suffixed as source followed by
     * staticValue(7491), and a mode other than 1 sets fallbackInput to emptyText; input becomes
     * one of source, suffixed or fallbackInput. The digest is walked by index: negative bytes are
     * first adjusted, value is compared with 16, and call 91274 turns value into the String given
     * to the buffer. A slice of the buffer's text passed through call 70516 becomes result, and
     * any exception goes to call 20209 and clears result.
     */
    public static String doMD5(String text, int mode) throws Throwable {
        String source = null;
        String emptyText = null;
        MessageDigest digest = null;
        StringBuffer buffer = null;
        String hex = null;
        String fallbackInput = null;
        String input = null;
        // Byte read from hash[index] in state 56351; Java bytes are signed, so half of all byte
        // values read here are negative.
        byte current = 0;
        // current plus counter ^ 0xffffffc0, set only when current is negative.
        int adjusted = 0;
        // Holds either adjusted (state 1748649) or current (state 1755432); it is compared with 16
        // and then handed to call 91274.
        int value = 0;
        // Position in hash: reset to 0 in state 56294 and moved by step ^ 0xffffff46 in state
        // 1750819.
        int index = 0;
        String result = null;
        int state = HexStringDecoder.jump("\u06df\u06e4\u06e7");
        String suffixed = null;
        byte[] hash = null;
        while (true) {
            String flowKey;
            flowJump: {
                String tableKey;
                tableJump: {
                    Exception failure;
                    failed: {
                        nextByte: {
                            String decoderKey;
                            decoderJump: {
                                afterModeCheck: {
                                    afterSignCheck: {
                                        String hexKey;
                                        String nextKey;
                                        String stateKey;
                                        switch (state) {
                                            case 56294:
                                                flowKey = "\u06e3\u06e3\u06e7";
                                                // Resets index before the byte walk; both the key
                                                // and the reset happen before leaving through
                                                // flowJump.
                                                index = 0;
                                                break flowJump;
                                            case 56351:
                                                try {
                                                    // Array access inside try: a null hash throws
                                                    // NullPointerException and an index past the end
                                                    // throws ArrayIndexOutOfBoundsException, both
                                                    // handled by the failure block.
                                                    current = hash[index];
                                                    tableKey = "\u06e8\u06e2\u06e2";
                                                    break tableJump;
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                            case 1746695:
                                                if (XorKeyTable.index <= 0) {
                                                    XorStringDecoder.peek();
                                                    state = HexStringDecoder.jump("\u06e1\u06e4\u06e6");
                                                    // input takes fallbackInput on both branches; only
                                                    // the next state depends on XorKeyTable.index.
                                                    input = fallbackInput;
                                                    continue;
                                                }
                                                stateKey = "\u06e0\u06e0\u06e1";
                                                input = fallbackInput;
                                                state = ControlStateTable.goTo(stateKey);
                                                continue;
                                            case 1746815:
                                                // Any value below 16, including a negative one,
                                                // takes the first branch, where mask / (step ^
                                                // 0x1103) chooses between a HexStringDecoder key and
                                                // counter * mask XORed with 0x1b181f; values of 16
                                                // and above get mask / index + 1751713.
                                                if (value < 16) {
                                                    if (FlowHelper.mask
                                                            / (XorStringDecoder.step ^ 0x1103) != 0) {
                                                        XorStringDecoder.step = 64;
                                                        state = HexStringDecoder.jump("\u06df\u06e3\u06e3");
                                                        continue;
                                                    }
                                                    state = HexStringDecoder.counter * FlowHelper.mask
                                                            ^ 0x1b181f;
                                                    continue;
                                                }
                                                // mask / index + 1751713 is exactly 1751713, the
                                                // state that gives the buffer call 91274's String,
                                                // whenever the absolute value of mask is below that
                                                // of index.
                                                state = FlowHelper.mask / XorKeyTable.index + 1751713;
                                                continue;
                                            case 1746845:
                                                // input takes suffixed, which is null unless state
                                                // 1747648 ran with mode 0; the state is (mask |
                                                // counter) + 1750996.
                                                state = (FlowHelper.mask | HexStringDecoder.counter)
                                                        + 1750996;
                                                input = suffixed;
                                                continue;
                                            case 1746849:
                                                break nextByte;
                                            case 1746850:
                                                // emptyText and source are both set in this one
                                                // state, so the later choices in states 1747648,
                                                // 1754593 and 1755523 use these values.
                                                emptyText = (String) ReflectDispatchB.staticValue(7491);
                                                if (XorStringDecoder.step >= 0) {}
                                                stateKey = "\u06e0\u06df\u06df";
                                                source = text;
                                                state = ControlStateTable.goTo(stateKey);
                                                continue;
                                            case 1746879:
                                            case 1755467:
                                                if (ControlStateTable.limit <= 0) {
                                                    XorStringDecoder.step = 25;
                                                    hexKey = "\u06e7\u06e4\u06e5";
                                                    state = HexStringDecoder.jump(hexKey);
                                                    continue;
                                                }
                                                state = ControlStateTable.goTo("\u06e3\u06e3\u06e7");
                                                continue;
                                            case 1747648:
                                                // With mode 0, a new StringBuffer gets source and
                                                // then staticValue(7491) through two calls 94822,
                                                // and call 6721 gives the String kept in suffixed;
                                                // any other mode breaks to afterModeCheck.
                                                if (mode == 0) {
                                                    suffixed = (String) ReflectDispatchB.dispatch(6721,
                                                            (StringBuffer) ReflectDispatchB.dispatch(94822,
                                                            (StringBuffer) ReflectDispatchB.dispatch(94822,
                                                            new StringBuffer(), new Object[]{source}),
                                                            new Object[]{(String) ReflectDispatchB.staticValue(7491)}),
                                                            new Object[0]);
                                                    if (XorStringDecoder.peek() <= 0) {
                                                        FlowHelper.reset();
                                                        state = HexStringDecoder.jump("\u06e0\u06e0\u06e3");
                                                        continue;
                                                    }
                                                    state = (HexStringDecoder.counter
                                                            | ControlStateTable.limit) + 1746893;
                                                    continue;
                                                }
                                                break afterModeCheck;
                                            case 1747681:
                                                hexKey = "\u06e4\u06e3\u06e0";
                                                state = HexStringDecoder.jump(hexKey);
                                                continue;
                                            case 1747683:
                                                if (HexStringDecoder.counter
                                                        % (HexStringDecoder.counter ^ 0xbea) >= 0) {
                                                    ControlStateTable.advance();
                                                    tableKey = "\u06e6\u06e1\u06e5";
                                                    break tableJump;
                                                }
                                                tableKey = "\u06df\u06e4\u06e7";
                                                break tableJump;
                                            case 1747712:
                                                // For a negative byte, adjusted is current plus
                                                // counter ^ 0xffffffc0; for example current -1 with
                                                // counter 0 gives -1 + (-64) = -65. A byte of 0 or
                                                // more breaks to afterSignCheck.
                                                if (current < 0) {
                                                    adjusted = current + (HexStringDecoder.counter ^ 0xffffffc0);
                                                    if ((XorKeyTable.index
                                                            ^ HexStringDecoder.counter % 5492) >= 0) {
                                                        ControlStateTable.limit = 46;
                                                        state = FlowHelper.jump("\u06e7\u06e6\u06e0");
                                                        continue;
                                                    }
                                                    state = HexStringDecoder.counter + FlowHelper.mask
                                                            ^ 0xffe553d8;
                                                    continue;
                                                }
                                                break afterSignCheck;
                                            case 1747743:
                                                if (XorKeyTable.index <= 0) {
                                                    state = XorStringDecoder.jump("\u06df\u06e6\u06df");
                                                    continue;
                                                }
                                                tableKey = "\u06e3\u06e8\u06e8";
                                                break tableJump;
                                            case 1747808:
                                                return result;
                                            case 1747865:
                                                result = hex;
                                                state = HexStringDecoder.jump("\u06e0\u06e4\u06e4");
                                                continue;
                                            case 1747898:
                                            case 1751617:
                                                state = (FlowHelper.mask ^ ControlStateTable.limit)
                                                        + 1750820;
                                                continue;
                                            case 1748649:
                                                if (ControlStateTable.limit
                                                        + (FlowHelper.mask | 0x2090) >= 0) {
                                                    XorKeyTable.index = 6;
                                                    state = XorStringDecoder.jump("\u06df\u06e4\u06e7");
                                                    // value takes adjusted on both branches; the first
                                                    // branch also sets XorKeyTable.index to 6.
                                                    value = adjusted;
                                                    continue;
                                                }
                                                state = HexStringDecoder.counter - ControlStateTable.limit
                                                        + 1747407;
                                                value = adjusted;
                                                continue;
                                            case 1748771:
                                                // Fresh buffer for the digest text; it must exist
                                                // before states 1751713 and 1751775 add to it.
                                                buffer = new StringBuffer();
                                                nextKey = "\u06e5\u06e5\u06e4";
                                                break;
                                            case 1748895:
                                                break afterSignCheck;
                                            case 1750663:
                                                try {
                                                    // While index is below hash.length the case breaks
                                                    // to nextByte, whose state is (XorKeyTable.index |
                                                    // counter) + 56390; once the walk is done it builds
                                                    // hex from the buffer.
                                                    if (index < hash.length) {
                                                        break nextByte;
                                                    }
                                                    // Call 6721 gives the buffer's String, call 25296
                                                    // takes the part with the bounds counter ^
                                                    // 0xfffffec8 and limit ^ 0x108, and call 70516 on
                                                    // that part gives hex.
                                                    hex = (String) ReflectDispatchB.dispatch(70516,
                                                            (String) ReflectDispatchB.dispatch(25296,
                                                            (String) ReflectDispatchB.dispatch(6721, buffer,
                                                            new Object[0]),
                                                            new Object[]{Integer.valueOf(HexStringDecoder.counter
                                                            ^ 0xfffffec8),
                                                            Integer.valueOf(ControlStateTable.limit ^ 0x108)}),
                                                            new Object[0]);
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                                state = ControlStateTable.limit + HexStringDecoder.counter
                                                        + 1747913;
                                                continue;
                                            case 1750725:
                                                try {
                                                    // Static call 46064 returns the MessageDigest for
                                                    // the String from call 73974 (integers 75, mask ^
                                                    // 0xfffffeb2, 3121); an exception from either call
                                                    // is caught here.
                                                    digest = (MessageDigest) ReflectDispatchB.dispatch(46064, null,
                                                            new Object[]{(String) ReflectDispatchB.dispatch(73974, null,
                                                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084),
                                                            Integer.valueOf(75),
                                                            Integer.valueOf(FlowHelper.mask ^ 0xfffffeb2),
                                                            Integer.valueOf(3121)})});
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                                if (XorStringDecoder.peek() <= 0) {
                                                    HexStringDecoder.counter = 62;
                                                    state = HexStringDecoder.jump("\u06e0\u06e6\u06df");
                                                    continue;
                                                }
                                                tableKey = "\u06e7\u06e3\u06e3";
                                                break tableJump;
                                            case 1750819:
                                                // index moves by step ^ 0xffffff46 computed from
                                                // step now, not by a fixed amount; the next state
                                                // (step | step) + 1751867 is simply step + 1751867.
                                                index += XorStringDecoder.step ^ 0xffffff46;
                                                state = (XorStringDecoder.step
                                                        | XorStringDecoder.step) + 1751867;
                                                continue;
                                            case 1751498:
                                                state = FlowHelper.mask / XorKeyTable.index + 1751713;
                                                continue;
                                            case 1751530:
                                            case 1752577:
                                                state = HexStringDecoder.counter
                                                        + HexStringDecoder.counter + 1748448;
                                                continue;
                                            case 1751623:
                                                break afterModeCheck;
                                            case 1751682:
                                                if (XorStringDecoder.peek() <= 0) {
                                                    ControlStateTable.advance();
                                                    state = FlowHelper.jump("\u06df\u06df\u06e7");
                                                    continue;
                                                }
                                                hexKey = "\u06df\u06e5\u06e5";
                                                state = HexStringDecoder.jump(hexKey);
                                                continue;
                                            case 1751713:
                                                try {
                                                    // Call 91274 turns value into a String and call
                                                    // 94822 gives that String to the buffer.
                                                    ReflectDispatchB.dispatch(94822,
                                                            buffer,
                                                            new Object[]{(String) ReflectDispatchB.dispatch(91274, null,
                                                            new Object[]{Integer.valueOf(value)})});
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                                if (FlowHelper.mask
                                                        / (XorKeyTable.index ^ 0xffffda6e) != 0) {
                                                    XorStringDecoder.peek();
                                                    nextKey = "\u06e4\u06e6\u06e3";
                                                    break;
                                                }
                                                state = FlowHelper.mask + XorKeyTable.index + 1750169;
                                                continue;
                                            case 1751775:
                                                try {
                                                    // Gives the buffer the String from call 11451 for
                                                    // the integers 78, 1 and 3076, then breaks to
                                                    // XorStringDecoder.jump with a fixed key.
                                                    ReflectDispatchB.dispatch(94822,
                                                            buffer,
                                                            new Object[]{(String) ReflectDispatchB.dispatch(11451, null,
                                                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084),
                                                            Integer.valueOf(78), Integer.valueOf(1),
                                                            Integer.valueOf(3076)})});
                                                    nextKey = "\u06e4\u06e6\u06e3";
                                                    break;
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                            case 1752644:
                                                state = FlowHelper.mask
                                                        % (FlowHelper.mask | 0xffffe8e2) >= 0
                                                        ? XorKeyTable.jump("\u06e8\u06e3\u06e6")
                                                        : XorKeyTable.index
                                                        % HexStringDecoder.counter + 56269;
                                                continue;
                                            case 1754503:
                                                try {
                                                    // Call 66647 turns input into bytes, call 60427
                                                    // feeds them to digest, and call 77546 on digest
                                                    // gives hash; the next state is index * counter
                                                    // XORed with 0xffe19fe3.
                                                    ReflectDispatchB.dispatch(60427, digest,
                                                            new Object[]{(byte[]) ReflectDispatchB.dispatch(66647, input,
                                                            new Object[0])});
                                                    hash = (byte[]) ReflectDispatchB.dispatch(77546, digest, new Object[0]);
                                                } catch (Exception caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                                state = XorKeyTable.index * HexStringDecoder.counter
                                                        ^ 0xffe19fe3;
                                                continue;
                                            case 1754593:
                                                // Any mode other than 1 sets fallbackInput to
                                                // emptyText on both inner branches; mode 1 gives
                                                // (mask ^ limit) + 1750820 instead, the same formula
                                                // as states 1747898 and 1751617.
                                                if (mode != 1) {
                                                    if (FlowHelper.mask >= 0) {
                                                        FlowHelper.reset();
                                                        fallbackInput = emptyText;
                                                        state = HexStringDecoder.jump("\u06e0\u06e4\u06e4");
                                                        continue;
                                                    }
                                                    fallbackInput = emptyText;
                                                    state = FlowHelper.jump("\u06df\u06df\u06e7");
                                                    continue;
                                                }
                                                state = (FlowHelper.mask ^ ControlStateTable.limit)
                                                        + 1750820;
                                                continue;
                                            case 1755432:
                                                if (FlowHelper.mask + XorKeyTable.index % -3733
                                                        <= 0) {
                                                    ControlStateTable.advance();
                                                    flowKey = "\u06e4\u06e3\u06e6";
                                                    // value takes current unchanged on both branches;
                                                    // only the route depends on mask + index % -3733.
                                                    value = current;
                                                    break flowJump;
                                                }
                                                tableKey = "\u06e0\u06e1\u06e1";
                                                value = current;
                                                break tableJump;
                                            case 1755523:
                                                if ((FlowHelper.mask
                                                        | XorStringDecoder.step + 4260) >= 0) {
                                                    state = HexStringDecoder.jump("\u06e0\u06e7\u06e1");
                                                    // input takes source on both branches here.
                                                    input = source;
                                                    continue;
                                                }
                                                decoderKey = "\u06e7\u06e6\u06e0";
                                                input = source;
                                                break decoderJump;
                                            default:
                                                continue;
                                        }
                                        state = XorStringDecoder.jump(nextKey);
                                        continue;
                                    }
                                    // afterSignCheck, reached from state 1747712 for a byte of 0
                                    // or more and from state 1748895: a non-positive
                                    // XorKeyTable.advance() sets limit to 74 before the jump.
                                    if (XorKeyTable.advance() <= 0) {
                                        ControlStateTable.limit = 74;
                                        state = HexStringDecoder.jump("\u06e6\u06e6\u06e4");
                                        continue;
                                    }
                                    tableKey = "\u06df\u06e3\u06e3";
                                    break tableJump;
                                }
                                // afterModeCheck, reached when mode is not 0 in state 1747648 and
                                // from state 1751623: a negative mask ^ (limit / 6501) gives step
                                // - counter + 1755388, otherwise XorKeyTable.index is set to 78.
                                if ((FlowHelper.mask ^ ControlStateTable.limit / 6501) < 0) {
                                    state = XorStringDecoder.step - HexStringDecoder.counter + 1755388;
                                    continue;
                                }
                                XorKeyTable.index = 78;
                                decoderKey = "\u06e4\u06e7\u06e2";
                            }
                            state = XorStringDecoder.jump(decoderKey);
                            continue;
                        }
                        // nextByte: (XorKeyTable.index | counter) + 56390; with both counters 0
                        // that is 56390.
                        state = (XorKeyTable.index | HexStringDecoder.counter) + 56390;
                        continue;
                    }
                    // Every caught exception ends here: call 20209 receives it and result is
                    // cleared to null, then index / (index % 9972) picks the next state.
                    ReflectDispatchB.dispatch(20209, failure, new Object[0]);
                    result = null;
                    if (XorKeyTable.index / (XorKeyTable.index % 9972) <= 0) {
                        state = ControlStateTable.goTo("\u06e3\u06e5\u06e7");
                        continue;
                    }
                    state = FlowHelper.jump("\u06e5\u06e3\u06df");
                    continue;
                }
                state = XorKeyTable.jump(tableKey);
                continue;
            }
            state = FlowHelper.jump(flowKey);
        }
    }

    /**
     * Encrypts data with a new AES instance and returns the encoded ciphertext as a String. Its
     * states create the instance, take the key spec from aes.createKey(), obtain a Cipher from
     * call 42634, pass 1, the key spec and aes.createIV() to call 12012 on it, and turn data into
     * plainBytes with call 21298. State 56543 runs the Cipher over plainBytes, and pendingResult
     * then result carry the String out. Any exception goes to call 20209 and clears result rather
     * than being rethrown.
     */
    public static String encrypt(String data) throws Throwable {
        AES aes = null;
        byte[] plainBytes = null;
        String encoded = null;
        String pendingResult = null;
        String result = null;
        int state = HexStringDecoder.jump("\u06df\u06df\u06e2");
        Cipher cipher = null;
        SecretKeySpec keySpec = null;
        while (true) {
            String nextKey;
            jumpByKey: {
                stepDone: {
                    Exception failure;
                    failed: {
                        String stateKey;
                        switch (state) {
                            case 56294:
                                try {
                                    // Created inside try, so a constructor exception goes to the
                                    // failure block instead of leaving the method.
                                    aes = new AES();
                                } catch (Exception caught) {
                                    failure = caught;
                                    break failed;
                                }
                                if (XorKeyTable.advance() <= 0) {
                                    state = ControlStateTable.goTo("\u06e1\u06e4\u06e1");
                                    continue;
                                }
                                break stepDone;
                            case 56359:
                                state = ControlStateTable.limit / XorStringDecoder.step + 1746691;
                                continue;
                            case 56505:
                                try {
                                    // createKey on the new instance; if aes is still null this
                                    // throws NullPointerException, which the catch handles.
                                    keySpec = aes.createKey();
                                } catch (Exception caught) {
                                    failure = caught;
                                    break failed;
                                }
                                state = ControlStateTable.goTo("\u06e3\u06e7\u06e6");
                                continue;
                            case 56543:
                                try {
                                    // Inner to outer: call 62846 on the Cipher gives the
                                    // ciphertext, MethodInvoker call 23201 turns it and 0 into a
                                    // String, and call 38282 on that String receives the String
                                    // from call 36265 (integers 104, index ^ 0x3d1, 1015) and
                                    // staticValue(7491).
                                    encoded = (String) MethodInvoker.invoke(38282,
                                            (String) MethodInvoker.invoke(23201, null,
                                            new Object[]{(byte[]) ReflectDispatchB.dispatch(62846, cipher,
                                            new Object[]{plainBytes}), Integer.valueOf(0)}),
                                            new Object[]{(String) ReflectDispatchB.dispatch(36265, null,
                                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(104),
                                            Integer.valueOf(XorKeyTable.index ^ 0x3d1), Integer.valueOf(1015)}),
                                            (String) ReflectDispatchB.staticValue(7491)});
                                } catch (Exception caught) {
                                    failure = caught;
                                    break failed;
                                }
                                // mask * (mask - 2655) is 0 or less when mask lies between 0 and
                                // 2655, barring overflow; that branch sets limit to 52.
                                if (FlowHelper.mask * (FlowHelper.mask - 2655) <= 0) {
                                    ControlStateTable.limit = 52;
                                    state = XorStringDecoder.jump("\u06e7\u06e6");
                                    continue;
                                }
                                state = XorKeyTable.index ^ HexStringDecoder.counter ^ 0xffe5349e;
                                continue;
                            case 1746690:
                                state = XorKeyTable.advance() <= 0
                                        ? ControlStateTable.goTo("\u06e2\u06e4\u06e5")
                                        : XorStringDecoder.step % XorKeyTable.index + 56479;
                                continue;
                            case 1748735:
                            case 1755407:
                                {
                                    String branchKey;
                                    if (ControlStateTable.limit <= 0) {
                                        HexStringDecoder.next();
                                        branchKey = "\u06e7\u06e4\u06e3";
                                    } else {
                                        branchKey = "\u06e1\u06e4\u06e1";
                                    }
                                    state = ControlStateTable.goTo(branchKey);
                                    continue;
                                }
                            case 1748766:
                                return result;
                            case 1749731:
                                // result takes pendingResult on both branches; step + limit /
                                // -6420 only picks the route.
                                if (XorStringDecoder.step + ControlStateTable.limit / -6420 >= 0) {
                                    result = pendingResult;
                                    break stepDone;
                                }
                                nextKey = "\u06e1\u06e4\u06e1";
                                result = pendingResult;
                                break jumpByKey;
                            case 1750786:
                                try {
                                    // Static call 42634 returns the Cipher for the String that
                                    // call 54448 yields from the integers 84, step ^ 0xffffff53
                                    // and 2946.
                                    cipher = (Cipher) ReflectDispatchB.dispatch(42634, null,
                                            new Object[]{(String) ReflectDispatchB.dispatch(54448, null,
                                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(84),
                                            Integer.valueOf(XorStringDecoder.step ^ 0xffffff53),
                                            Integer.valueOf(2946)})});
                                } catch (Exception caught) {
                                    failure = caught;
                                    break failed;
                                }
                                if (FlowHelper.mask >= 0) {
                                    state = ControlStateTable.goTo("\u06e1\u06e3\u06e1");
                                    continue;
                                }
                                // counter ^ counter is 0, so a negative mask always leads to
                                // 1755531, the state that passes the Cipher its mode, key and IV.
                                state = (HexStringDecoder.counter ^ HexStringDecoder.counter) + 1755531;
                                continue;
                            case 1751745:
                                if (HexStringDecoder.counter >= 0) {
                                    state = HexStringDecoder.jump("\u06e5\u06e2\u06e5");
                                    continue;
                                }
                                stateKey = "\u06e8\u06e5\u06e4";
                                state = XorStringDecoder.jump(stateKey);
                                continue;
                            case 1752678:
                                if ((ControlStateTable.limit ^ XorKeyTable.index - 3966) >= 0) {
                                    XorKeyTable.advance();
                                    stateKey = "\u06e5\u06e8\u06e8";
                                    state = XorStringDecoder.jump(stateKey);
                                    continue;
                                }
                                state = FlowHelper.mask + XorKeyTable.index + 55644;
                                continue;
                            case 1755527:
                                state = HexStringDecoder.counter - ControlStateTable.limit ^ 0xffe54f53;
                                // pendingResult takes encoded here; state 1749731 moves it into
                                // result, which state 1748766 returns.
                                pendingResult = encoded;
                                continue;
                            case 1755531:
                                try {
                                    // The literal 1 is the first argument, where decrypt passes
                                    // XorKeyTable.index ^ 0x3db; keySpec and a new spec from
                                    // aes.createIV() follow.
                                    ReflectDispatchB.dispatch(12012, cipher,
                                            new Object[]{Integer.valueOf(1), keySpec, aes.createIV()});
                                } catch (Exception caught) {
                                    failure = caught;
                                    break failed;
                                }
                                if (XorStringDecoder.step >= 0) {
                                    XorKeyTable.advance();
                                    break;
                                }
                                state = (ControlStateTable.limit ^ XorStringDecoder.step) + 56968;
                                continue;
                            case 1755617:
                                try {
                                    // Call 21298 on data with the String from call 73974 (integers
                                    // 79, step ^ 0xffffff42, 1202) gives plainBytes, which state
                                    // 56543 later hands to the Cipher.
                                    plainBytes = (byte[]) ReflectDispatchB.dispatch(21298, data,
                                            new Object[]{(String) ReflectDispatchB.dispatch(73974, null,
                                            new Object[]{(short[]) ReflectDispatchB.staticValue(28084), Integer.valueOf(79),
                                            Integer.valueOf(XorStringDecoder.step ^ 0xffffff42),
                                            Integer.valueOf(1202)})});
                                    break;
                                } catch (Exception caught) {
                                    failure = caught;
                                    break failed;
                                }
                            default:
                                continue;
                        }
                        state = XorKeyTable.jump("\u06e6\u06df");
                        continue;
                    }
                    // Reached from every catch above: call 20209 receives the exception and result
                    // is cleared; a mask + index - 1290 of 0 or more sets step to 27.
                    ReflectDispatchB.dispatch(20209, failure, new Object[0]);
                    result = null;
                    if (FlowHelper.mask + (XorKeyTable.index - 1290) >= 0) {
                        XorStringDecoder.step = 27;
                        state = XorStringDecoder.jump("\u06e4\u06e7\u06e4");
                        continue;
                    }
                    state = XorStringDecoder.jump("\u06e8\u06e1\u06e8");
                    continue;
                }
                nextKey = "\u06e8\u06e8\u06e1";
            }
            state = XorStringDecoder.jump(nextKey);
        }
    }

    /**
     * Stores iv in the static IV field in state 1751684 and returns at state 1750565; because IV
     * is static, the new value applies to every instance.
     */
    public static void setIV(String iv) {
        int state = ControlStateTable.goTo("\u06e4\u06e5\u06e5");
        while (true) {
            String nextKey;
            switch (state) {
                case 56479:
                    // index ^ (index | 0x1a45) equals 0x1a45 with the bits set in index removed,
                    // which is never negative, so the test holds only when index has every bit of
                    // 0x1a45 set.
                    if ((XorKeyTable.index ^ (XorKeyTable.index | 0x1a45)) <= 0) {
                        HexStringDecoder.next();
                        nextKey = "\u06e2\u06e8\u06e7";
                        break;
                    }
                    // step % limit + 1751869: with step 0 and a non-zero limit that is 1751869.
                    state = XorStringDecoder.step % ControlStateTable.limit + 1751869;
                    continue;
                case 1750565:
                    return;
                case 1751684:
                    // Plain assignment with no null check, so passing null sets IV to null.
                    IV = iv;
                    if (HexStringDecoder.next() >= 0) {
                        XorKeyTable.advance();
                        state = XorStringDecoder.jump("\u06e4\u06e5\u06e5");
                        continue;
                    }
                    nextKey = "\u06e3\u06e0\u06e2";
                    break;
                default:
                    continue;
            }
            state = XorKeyTable.jump(nextKey);
        }
    }

    /**
     * Stores key in the static Key field in state 56382 and returns at state 1747874; state 56478
     * only jumps again through HexStringDecoder with the same key that starts this method through
     * XorKeyTable.
     */
    public static void setKey(String key) {
        int state = XorKeyTable.jump("\u06e2\u06e0");
        while (true) {
            switch (state) {
                case 56382:
                    Key = key;
                    // limit % step + 1747787: with limit 0 and a non-zero step that is 1747787.
                    state = ControlStateTable.limit % XorStringDecoder.step + 1747787;
                    continue;
                case 56478:
                    state = HexStringDecoder.jump("\u06e2\u06e0");
                    continue;
                case 1747874:
                    return;
                default:
                    continue;
            }
        }
    }
}
