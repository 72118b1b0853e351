package com.zalrira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.qinnig.ReflectDispatchC;
import com.qinnig.UiInvoker;
import com.qinnig.ReflectionHelper;
import com.garrodex.lemonmusic.ui.base.ControlStateTable;
import com.garrodex.lemonmusic.ui.base.FlowHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/*
 * 环境检测工具类
 */
public class Utils {
    /**
     * Public static Context that the static initializer sets to null in state 1752487; the methods
     * below that need a Context take one as a parameter.
     */
    public static Context con;
    /**
     * Short table filled once, in state 1748769 of the static initializer; being private, only
     * code in this class reads it directly.
     */
    private static short[] short_;

    static {
        // Class-initialization state loop: it visits states until one reaches case 56322, the only
        // case whose break leads to the loop-ending break after the switch.
        int stateOne = HexStringDecoder.decode("\u06e1\u06e4\u06e4");
        while (true) {
            switch (stateOne) {
                // Breaking out of the switch here falls through to the break that follows the
                // switch, which ends the static initializer's loop.
                case 56322:
                    break;
                case 1748769:
                    // Assigned as a fresh array, so running this state a second time would replace
                    // the table rather than add to it.
                    short_ = new short[]{1889, 1854, 1852, 1825, 1837, 1889, 2285, 2223, 2211, 2226, 2225, 1200, 1261,
                            1265, 2683, 2623, 2612, 2599, 467, 2201, 2197, 2199, 2260, 2185, 2203, 2191, 2184, 2195,
                            2193, 2260, 2185, 2191, 2200, 2185, 2190, 2184, 2203, 2190, 2207, 958, 918, 905, 917, 899,
                            898, 932, 916, 911, 898, 897, 899, 968, 908, 903, 916, 1006, 1007, 932, 1016, 997, 1000,
                            1020, 932, 1003, 996, 1006, 1016, 997, 995, 1006, 932, 1010, 1018, 997, 1017, 1007, 1006,
                            932, 995, 996, 1017, 1022, 1003, 998, 998, 1007, 1016, 2010, 2006, 2004, 1943, 1994, 2008,
                            1996, 1995, 2000, 2002, 1943, 1994, 1996, 2011, 1994, 1997, 1995, 2008, 1997, 2012, 2197,
                            2202, 2205, 2199, 2203, 2204, 2204, 2200, 2967, 2971, 2969, 3034, 2965, 2970, 2960, 2950,
                            2971, 2973, 2960, 3034, 2973, 2970, 2944, 2961, 2950, 2970, 2965, 2968, 3034, 2971, 2951,
                            3034, 2990, 2957, 2963, 2971, 2944, 2961, 3005, 2970, 2973, 2944, 2658, 2670, 2668, 2607,
                            2674, 2656, 2676, 2675, 2664, 2666, 2607, 2674, 2676, 2659, 2674, 2677, 2675, 2656, 2677,
                            2660, 2607, 2636, 2642, 2597, 2611, 3310, 3305, 3313, 3304, 3308, 3298, 3299, 2815, 2814,
                            2741, 2793, 2804, 2809, 2797, 2741, 2810, 2805, 2815, 2793, 2804, 2802, 2815, 2741, 2787,
                            2795, 2804, 2792, 2814, 2815, 2741, 2755, 2795, 2804, 2792, 2814, 2815, 2777, 2793, 2802,
                            2815, 2812, 2814, 1562, 1558, 1566, 1561, 1996, 1997, 1926, 2010, 1991, 1994, 2014, 1926,
                            1993, 1990, 1996, 2010, 1991, 1985, 1996, 1926, 2000, 2008, 1991, 2011, 1997, 1996, 1926,
                            2032, 2008, 1991, 2011, 1997, 1996, 2026, 2010, 1985, 1996, 1999, 1997, 1478, 1487, 1472,
                            1482, 1474, 1483, 1510, 1473, 1473, 1477, 1483, 1482, 1507, 1483, 1498, 1478, 1473, 1482,
                            1408, 1418, 1408, 1415, 1430, 1438, 1500, 1425, 1414, 1434, 1439, 1431, 1501, 1411, 1409,
                            1436, 1411, 1252, 1253, 1278, 1184, 1282, 1282, 1282, 1346, 2131, 2127, 2127, 2123, 2069,
                            2123, 2121, 2132, 2115, 2114, 2163, 2132, 2120, 2127, 1381, 1401, 1401, 1405, 1315, 1405,
                            1407, 1378, 1397, 1396, 1373, 1378, 1407, 1401, 1465, 1445, 2755, 2813, 2758, 2753, 2777,
                            2759, 2752, 2761};
                    // After the table is built, the next state comes from ControlStateTable.decode
                    // rather than from arithmetic.
                    stateOne = ControlStateTable.decode("\u06e5\u06e0\u06e2");
                    continue;
                case 1752487:
                    // Clears the shared Context before the next state is computed from the divider
                    // fields.
                    con = null;
                    // Division binds tighter than ^, so this is (seed / key) ^ 0xdc02; a quotient
                    // of 0 gives 0xdc02 = 56322, the exit case, and a zero XorKeyTable.key throws
                    // ArithmeticException, which during class initialization surfaces as
                    // ExceptionInInitializerError.
                    stateOne = XorStringDecoder.seed / XorKeyTable.key ^ 0xdc02;
                    continue;
                case 1754594:
                    // Parsed as key ^ (key / -3424); for any key with absolute value under 3424
                    // the quotient is 0, so the test reduces to key <= 0, and for example key 100
                    // takes the second branch.
                    stateOne = (XorKeyTable.key ^ XorKeyTable.key / -3424) <= 0
                            ? HexStringDecoder.decode("\u06df\u06e7\u06e5")
                            : FlowHelper.flags / XorStringDecoder.seed + 1748768;
                    continue;
                // An unmatched state goes around again with stateOne unchanged, so every value a
                // case produces must match some case for the loop to make progress.
                default:
                    continue;
            }
            // Reached only through case 56322, since every other case either continues or has no
            // break.
            break;
        }
    }

    /**
     * The instance constructor reads a static String, transforms it, parses the result to a Double
     * and passes that value to a static PrintStream, returning only from state 1754505.
     */
    public Utils() throws Throwable {
        int stateOne = HexStringDecoder.decode("\u06e8\u06e8");
        // Holds the parsed value between state 1748773, which sets it, and state 1751653, which
        // prints whatever it holds when that state runs, null if 1748773 has not run yet.
        Double parsed = null;
        while (true) {
            switch (stateOne) {
                case 56576:
                    // Gate on an int from the no-argument static call 89455: a value of zero or
                    // less picks the next state from key % counter, so a zero
                    // HexStringDecoder.counter throws ArithmeticException here, while a positive
                    // value leaves through the switch to the shared step after it.
                    if (((Integer) ReflectDispatchC.invoke(89455, null, new Object[0])).intValue() <= 0) {
                        stateOne = XorKeyTable.key % HexStringDecoder.counter ^ 0x1aaf3c;
                        continue;
                    }
                    break;
                case 1748773:
                    // Innermost first: the static String 63237 goes through call 40212, and that
                    // String goes through call 84430, whose result is cast to Double; a result of
                    // any other type fails with ClassCastException.
                    parsed = (Double) ReflectDispatchC.invoke(84430, null,
                            new Object[]{(String) ReflectDispatchC.invoke(40212, null,
                            new Object[]{(String) UiInvoker.getStatic(63237)})});
                    // When level is zero or less this writes 61 into the shared XorKeyTable.key,
                    // which changes later state arithmetic here and in every other method that
                    // reads that field.
                    if (ControlStateTable.level <= 0) {
                        XorKeyTable.key = 61;
                        stateOne = XorStringDecoder.decode("\u06e6\u06e3\u06e1");
                        continue;
                    }
                    stateOne = ControlStateTable.decode("\u06e4\u06e4\u06e5");
                    continue;
                case 1751653:
                    {
                        // Passes parsed as the single argument of call 1856 on the PrintStream
                        // fetched through ReflectDispatchB.getStatic(97255).
                        ReflectDispatchB.invoke(1856, (PrintStream) ReflectDispatchB.getStatic(97255), new Object[]{parsed});
                        // The product level * (level - 1020) is non-negative when level is at most
                        // 0 or at least 1020, barring int overflow; for example level 500 gives
                        // 500 * -520 = -260000 and takes the second branch.
                        if (ControlStateTable.level * (ControlStateTable.level - 1020) >= 0) {
                            FlowHelper.flags = 8;
                            stateOne = HexStringDecoder.decode("\u06e5\u06e0\u06e5");
                            continue;
                        }
                        // The branch not taken above picks the next state as (seed ^ flags) +
                        // 1754003 without changing any shared field.
                        stateOne = (XorStringDecoder.seed ^ FlowHelper.flags) + 1754003;
                        continue;
                    }
                case 1752490:
                    // Breaking out of the switch sends this state to the shared next-state step at
                    // the bottom of the loop.
                    break;
                case 1753540:
                    stateOne = XorKeyTable.decode("\u06e8\u06e8");
                    continue;
                case 1754505:
                    // The only way out of the constructor's loop.
                    return;
                default:
                    continue;
            }
            // level | level equals level, so the next state is level + 1754233; for example a
            // level of 272 gives 1754505, the returning case.
            stateOne = (ControlStateTable.level | ControlStateTable.level) + 1754233;
        }
    }

    /**
     * method 检测是否安装了xxx
     */
    public static boolean checkInstalled(Context context, String packageName) throws Throwable {
        // Installation check: the result starts false and can become true only through the found
        // flag, which state 56383 sets and state 1753665 copies into result.
        int stateOne = ControlStateTable.decode("\u06e8\u06df\u06df");
        // Set to true only in state 56383; copied into result in state 1753665.
        boolean found = false;
        // The value returned by state 1753538; it is set to false on the lookup failure path and
        // in state 1754533, and to found in state 1753665.
        boolean result = false;
        while (true) {
            String flowKey;
            // Breaking out of toFlow hands flowKey to FlowHelper.decode at the end of the loop,
            // and breaking out of toXorString hands xorStringKey to XorStringDecoder.decode.
            toFlow: {
                String xorStringKey;
                toXorString: {
                    String xorKeyKey;
                    String controlKey;
                    switch (stateOne) {
                        // The only place that sets found, after which FlowHelper picks the next
                        // state from a fixed key.
                        case 56383:
                            flowKey = "\u06e6\u06e7\u06e2";
                            found = true;
                            break toFlow;
                        case 1746820:
                            // Static call 92632 on packageName, the same call isRoot and
                            // isWifiProxy use on other strings: a true result branches on
                            // XorKeyTable.step(), and a false result leaves the switch for the
                            // flags test below it.
                            if ((Boolean) UiInvoker.invoke(92632, null, new Object[]{packageName})) {
                                if (XorKeyTable.step() <= 0) {
                                    stateOne = XorKeyTable.decode("\u06e6\u06e3\u06df");
                                    continue;
                                }
                                flowKey = "\u06e7\u06e4\u06e2";
                                break toFlow;
                            }
                            break;
                        case 1746873:
                            // A non-negative nextValue() also writes 99 into the shared
                            // ControlStateTable.level before XorKeyTable picks the next state.
                            if (HexStringDecoder.nextValue() >= 0) {
                                ControlStateTable.level = 99;
                                xorKeyKey = "\u06e1\u06e0\u06e6";
                                stateOne = XorKeyTable.decode(xorKeyKey);
                                continue;
                            }
                            xorKeyKey = "\u06e8\u06df\u06df";
                            stateOne = XorKeyTable.decode(xorKeyKey);
                            continue;
                        case 1748769:
                            break;
                        case 1750658:
                            // Gets the PackageManager from the context through call 17101 and
                            // looks up packageName with a 0 argument through call 6159; any
                            // Exception from either call is swallowed, result becomes false, and
                            // the next state is seed - counter + 1755207.
                            try {
                                PackageInfo packageInfo = (PackageInfo) UiInvoker.invoke(6159,
                                        (PackageManager) UiInvoker.invoke(17101, context, new Object[0]),
                                        new Object[]{packageName, Integer.valueOf(0)});
                            } catch (Exception e) {
                                stateOne = XorStringDecoder.seed - HexStringDecoder.counter + 1755207;
                                result = false;
                                continue;
                            }
                            // Outside the try, so when XorKeyTable.key equals 3678 the divisor is
                            // zero and the ArithmeticException leaves the method.
                            if (HexStringDecoder.counter / (XorKeyTable.key - 3678) != 0) {
                                ControlStateTable.tick();
                                stateOne = HexStringDecoder.decode("\u06e5\u06e8\u06e5");
                                continue;
                            }
                            controlKey = "\u06e2\u06e1";
                            stateOne = ControlStateTable.decode(controlKey);
                            continue;
                        case 1751560:
                            stateOne = XorKeyTable.key - ControlStateTable.level + 55670;
                            continue;
                        case 1752617:
                        // Three states share this body.
                        case 1755342:
                        case 1755555:
                            // 0xfffff6db is -2341, so the divisor is zero only when seed equals
                            // -2341; a non-zero quotient also writes 24 into
                            // XorStringDecoder.seed.
                            if (XorKeyTable.key / (XorStringDecoder.seed ^ 0xfffff6db) != 0) {
                                XorStringDecoder.seed = 24;
                                controlKey = "\u06e2\u06e6\u06e8";
                                stateOne = ControlStateTable.decode(controlKey);
                                continue;
                            }
                            // Division runs before ^, so this is (counter / level) ^ 0xffe53e3d,
                            // and a zero ControlStateTable.level throws ArithmeticException.
                            stateOne = HexStringDecoder.counter / ControlStateTable.level ^ 0xffe53e3d;
                            continue;
                        case 1752738:
                            // A key of zero or less goes to FlowHelper with the same key string
                            // that the installed-and-stepped branch of state 1746820 uses.
                            if (XorKeyTable.key <= 0) {
                                flowKey = "\u06e7\u06e4\u06e2";
                                break toFlow;
                            }
                            stateOne = XorKeyTable.key * XorStringDecoder.seed + 1937780;
                            continue;
                        case 1753538:
                            // The only exit, returning whatever result was last set to, or false
                            // if no state assigned it.
                            return result;
                        case 1753665:
                            // Both branches copy found into result; they differ only in writing 7
                            // into HexStringDecoder.counter and in which class decodes the next
                            // state.
                            if (XorKeyTable.key / (XorStringDecoder.seed * 2240) != 0) {
                                HexStringDecoder.counter = 7;
                                stateOne = FlowHelper.decode("\u06e8\u06df\u06df");
                                result = found;
                                continue;
                            }
                            result = found;
                            stateOne = HexStringDecoder.decode("\u06e5\u06e8\u06e5");
                            continue;
                        case 1754533:
                            // Both branches set result to false; a non-zero quotient also advances
                            // XorKeyTable.step().
                            if (FlowHelper.flags / (XorKeyTable.key ^ 0xffffe061) != 0) {
                                XorKeyTable.step();
                                stateOne = HexStringDecoder.decode("\u06e8\u06e6\u06e1");
                                result = false;
                                continue;
                            }
                            xorKeyKey = "\u06e6\u06e3\u06df";
                            result = false;
                            stateOne = XorKeyTable.decode(xorKeyKey);
                            continue;
                        case 1755336:
                            xorStringKey = "\u06df\u06e3\u06e8";
                            break toXorString;
                        default:
                            continue;
                    }
                    // Reached when a case leaves the switch with a plain break, such as a false
                    // answer from call 92632 or state 1748769; a negative flags picks the next
                    // state by arithmetic, otherwise by a fixed key.
                    if (FlowHelper.flags < 0) {
                        stateOne = (FlowHelper.flags | XorStringDecoder.seed) ^ 0xffe54975;
                        continue;
                    }
                    xorStringKey = "\u06e3\u06e0\u06e3";
                }
                // Shared exit of the toXorString block: XorStringDecoder turns the chosen key into
                // the next state.
                stateOne = XorStringDecoder.decode(xorStringKey);
                continue;
            }
            // Shared exit of the toFlow block: FlowHelper turns the chosen key into the next
            // state.
            stateOne = FlowHelper.decode(flowKey);
        }
    }

    /**
     * method 逐行读取文件内容检测 hook 特征
     */
    private static boolean findHookAppFile() throws Throwable {
        // Holds strings derived from matching lines of the file; as a set it keeps each distinct
        // string once, however many lines produce it.
        HashSet list = null;
        // Two buffers, sb and privateStrInfo, are both created before state 1752487 joins their
        // contents into the file path.
        StringBuffer sb = null;
        // The reader opened on the assembled path, later wrapped in buf for line reads.
        FileReader fis = null;
        // The most recent line from buf; null sends state 1750819 down a different key than a real
        // line does.
        String nextTemp = null;
        // The current element of list while the set is iterated.
        String entry = null;
        // check becomes true when an entry passes the first test in state 1748617, hasMatch holds
        // the second test from state 1753538, matched copies a true hasMatch, and state, the
        // returned value, receives check, matched or false.
        boolean check = false;
        boolean hasMatch = false;
        boolean matched = false;
        boolean state = false;
        int stateOne = HexStringDecoder.decode("\u06e8\u06e7\u06e7");
        BufferedReader buf = null;
        StringBuffer privateStrInfo = null;
        Iterator iterator = null;
        // Nested labels route control: onError collects every caught Exception, and toXorKey,
        // toControl and toHex each pass a key to their own decoder at the end of their block.
        while (true) {
            String xorKeyKey;
            toXorKey: {
                onError: {
                    String controlKey;
                    toControl: {
                        noSecondMatch: {
                            noFirstMatch: {
                                String hexKey;
                                toHex: {
                                    lineMatched: {
                                        String flowKey;
                                        String hexCaseKey;
                                        String controlCaseKey;
                                        String xorKeyCaseKey;
                                        String hexRetryKey;
                                        Exception e;
                                        switch (stateOne) {
                                            case 56321:
                                                try {
                                                    // Gets an iterator over the collected set through
                                                    // call 20796; like every guarded step here, an
                                                    // Exception goes to onError rather than out of the
                                                    // method.
                                                    iterator = (Iterator) UiInvoker.invoke(20796, (Collection) list,
                                                            new Object[0]);
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                if (ControlStateTable.level <= 0) {
                                                    // The peek() call only changes shared state; its
                                                    // result is not used for the choice of key below.
                                                    XorStringDecoder.peek();
                                                    stateOne = FlowHelper.decode("\u06e6\u06e2");
                                                    continue;
                                                }
                                                stateOne = FlowHelper.decode("\u06e8\u06e1\u06e8");
                                                continue;
                                            case 56445:
                                                if (XorStringDecoder.peek() <= 0) {
                                                    xorKeyCaseKey = "\u06e5\u06e3\u06e2";
                                                    stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                    continue;
                                                }
                                                stateOne = XorStringDecoder.seed + FlowHelper.flags
                                                        + 1756112;
                                                continue;
                                            case 56450:
                                                if (HexStringDecoder.counter
                                                        + (XorKeyTable.key + 4754) <= 0) {
                                                    FlowHelper.probe();
                                                    stateOne = XorStringDecoder.decode("\u06e6\u06df\u06e8");
                                                    continue;
                                                }
                                                controlCaseKey = "\u06e6\u06e4\u06df";
                                                stateOne = ControlStateTable.decode(controlCaseKey);
                                                continue;
                                            case 56508:
                                                break noSecondMatch;
                                            case 56573:
                                                try {
                                                    // The first path buffer; state 1752487 appends to
                                                    // it, so this state must run before that one.
                                                    sb = new StringBuffer();
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                // Parsed as seed | (key - 6052); a non-negative
                                                // result also writes 1 into FlowHelper.flags.
                                                if ((XorStringDecoder.seed
                                                        | XorKeyTable.key - 6052) >= 0) {
                                                    FlowHelper.flags = 1;
                                                    controlCaseKey = "\u06e5\u06e0\u06e2";
                                                    stateOne = ControlStateTable.decode(controlCaseKey);
                                                    continue;
                                                }
                                                hexRetryKey = "\u06e5\u06e0\u06e2";
                                                stateOne = HexStringDecoder.decode(hexRetryKey);
                                                continue;
                                            case 1746788:
                                                stateOne = XorKeyTable.key - ControlStateTable.level
                                                        + 1754691;
                                                continue;
                                            case 1747898:
                                                try {
                                                    // The second path buffer; it receives the first
                                                    // buffer's text and one more string in state
                                                    // 1752487.
                                                    privateStrInfo = new StringBuffer();
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                stateOne = HexStringDecoder.decode("\u06e8\u06e5");
                                                continue;
                                            case 1748617:
                                                {
                                                    boolean booleanValue;
                                                    try {
                                                        // Tests the current entry with call 46300 against a
                                                        // String produced by call 36265 from the short table
                                                        // 95079 and three ints; a true result sets check and
                                                        // moves on by flags + 1752796, because flags | flags
                                                        // equals flags.
                                                        booleanValue = (Boolean) UiInvoker.invoke(46300, entry,
                                                                new Object[]{(String) ReflectDispatchB.invoke(36265,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(19),
                                                                Integer.valueOf(HexStringDecoder.counter
                                                                ^ 0xfffffed4), Integer.valueOf(2298)})});
                                                    } catch (Exception caught) {
                                                        e = caught;
                                                        break onError;
                                                    }
                                                    if (booleanValue) {
                                                        check = true;
                                                        stateOne = (FlowHelper.flags | FlowHelper.flags)
                                                                + 1752796;
                                                        continue;
                                                    }
                                                    break noFirstMatch;
                                                }
                                            case 1748865:
                                                // Runs when a line passed its test: call 43623 on
                                                // the line with a table-derived String gives an int,
                                                // (flags ^ 0xfffffeb0) is added to it, call 67919 on
                                                // the line with that int gives a String, and call
                                                // 67443 adds it to list.
                                                try {
                                                    ((Boolean) UiInvoker.invoke(67443, list,
                                                            new Object[]{(String) UiInvoker.invoke(67919, nextTemp,
                                                            new Object[]{Integer.valueOf(((Integer) UiInvoker.invoke(43623,
                                                            nextTemp,
                                                            new Object[]{(String) ReflectDispatchB.invoke(54448, null,
                                                            new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                            Integer.valueOf(18), Integer.valueOf(1),
                                                            Integer.valueOf(499)})})).intValue()
                                                            + (FlowHelper.flags ^ 0xfffffeb0))})}))
                                                            .booleanValue();
                                                    // The Boolean returned by the add call is unboxed
                                                    // and discarded; a null there would throw
                                                    // NullPointerException, which the catch sends to
                                                    // onError.
                                                    controlKey = "\u06e4\u06e6";
                                                    break toControl;
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                            case 1748891:
                                                try {
                                                    // Creates the empty set before any line is read, so
                                                    // state 1748865 must not run before this one.
                                                    list = new HashSet<>();
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                if (XorKeyTable.key
                                                        - (HexStringDecoder.counter - 3717) <= 0) {
                                                    FlowHelper.probe();
                                                    stateOne = HexStringDecoder.decode("\u06e3\u06e0\u06e2");
                                                    continue;
                                                }
                                                hexKey = "\u06e0\u06e7\u06e1";
                                                break toHex;
                                            case 1749573:
                                                try {
                                                    // A no-argument call 71553 on the buffered reader; a
                                                    // failure there also goes to onError.
                                                    UiInvoker.invoke(71553, buf, new Object[0]);
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                // Parsed as counter + (level * -8976); a
                                                // non-negative sum also advances XorKeyTable.step()
                                                // before HexStringDecoder decodes the next key.
                                                if (HexStringDecoder.counter
                                                        + ControlStateTable.level * -8976 >= 0) {
                                                    XorKeyTable.step();
                                                    stateOne = HexStringDecoder.decode("\u06e5\u06e6\u06e7");
                                                    continue;
                                                }
                                                stateOne = FlowHelper.decode("\u06e0\u06e1");
                                                continue;
                                            case 1749634:
                                                xorKeyCaseKey = "\u06e3\u06e7\u06e8";
                                                stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                continue;
                                            case 1749701:
                                                stateOne = (XorStringDecoder.seed | XorKeyTable.key)
                                                        + 1753672;
                                                continue;
                                            case 1749703:
                                                if ((ControlStateTable.level
                                                        | HexStringDecoder.counter * 7146) >= 0) {
                                                    ControlStateTable.tick();
                                                    hexRetryKey = "\u06e6\u06e3\u06df";
                                                    stateOne = HexStringDecoder.decode(hexRetryKey);
                                                    continue;
                                                }
                                                stateOne = HexStringDecoder.counter
                                                        + HexStringDecoder.counter ^ 0xffe53ccf;
                                                continue;
                                            case 1750565:
                                            case 1751586:
                                            case 1753423:
                                                // Three states share this step, which turns key -
                                                // flags into a state by adding 1749371.
                                                stateOne = XorKeyTable.key - FlowHelper.flags + 1749371;
                                                continue;
                                            case 1750691:
                                                // The only exit, returning whichever of check,
                                                // matched or false was last copied into state.
                                                return state;
                                            case 1750788:
                                                {
                                                    boolean booleanValue;
                                                    try {
                                                        // First line test: call 44462 on the current line
                                                        // with a table-derived String; a false answer picks
                                                        // the next key from seed and counter, while a true
                                                        // one breaks to lineMatched.
                                                        booleanValue = (Boolean) UiInvoker.invoke(44462, nextTemp,
                                                                new Object[]{(String) ReflectDispatchB.invoke(11451,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(11),
                                                                Integer.valueOf(FlowHelper.flags ^ 0xfffffeb2),
                                                                Integer.valueOf(1182)})});
                                                    } catch (Exception caught) {
                                                        e = caught;
                                                        break onError;
                                                    }
                                                    if (!booleanValue) {
                                                        if (XorStringDecoder.seed
                                                                - (HexStringDecoder.counter ^ 0x29a) <= 0) {
                                                            // Besides choosing a key, this branch writes 26 into
                                                            // the shared XorStringDecoder.seed.
                                                            XorStringDecoder.seed = 26;
                                                            stateOne = XorStringDecoder.decode("\u06e1\u06df\u06e7");
                                                            continue;
                                                        }
                                                        xorKeyCaseKey = "\u06e8\u06e1\u06e2";
                                                        stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                        continue;
                                                    }
                                                    break lineMatched;
                                                }
                                            case 1750814:
                                            case 1754659:
                                                if (ControlStateTable.tick() >= 0) {
                                                    hexKey = "\u06e6\u06e6\u06e8";
                                                    break toHex;
                                                }
                                                stateOne = FlowHelper.flags - XorStringDecoder.seed
                                                        + 1746938;
                                                continue;
                                            case 1750819:
                                                // The end-of-input test: null takes one key with or
                                                // without a probe() call, and a real line takes
                                                // another.
                                                if (nextTemp == null) {
                                                    if ((XorKeyTable.key
                                                            ^ XorStringDecoder.seed / -3241) <= 0) {
                                                        FlowHelper.probe();
                                                        stateOne = XorKeyTable.decode("\u06e2\u06df\u06e2");
                                                        continue;
                                                    }
                                                    xorKeyCaseKey = "\u06e2\u06df\u06e2";
                                                    stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                    continue;
                                                }
                                                xorKeyCaseKey = "\u06e3\u06e7\u06e8";
                                                stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                continue;
                                            case 1751683:
                                                if (ControlStateTable.level <= 0) {
                                                    ControlStateTable.tick();
                                                    hexCaseKey = "\u06e8\u06e0\u06e6";
                                                    stateOne = HexStringDecoder.decode(hexCaseKey);
                                                    continue;
                                                }
                                                xorKeyCaseKey = "\u06e1\u06e8\u06e2";
                                                stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                continue;
                                            case 1751744:
                                                if (hasMatch) {
                                                    matched = true;
                                                    if (XorStringDecoder.seed < 0) {
                                                        xorKeyKey = "\u06e8\u06e3\u06e7";
                                                        break toXorKey;
                                                    }
                                                    stateOne = FlowHelper.decode("\u06df\u06e2\u06e7");
                                                    continue;
                                                }
                                                break noSecondMatch;
                                            case 1751775:
                                                try {
                                                    // Reads the next line through call 9914 on buf, then
                                                    // leaves the switch so FlowHelper decodes a fixed
                                                    // key.
                                                    nextTemp = (String) MethodInvoker.invoke(9914, buf, new Object[0]);
                                                    flowKey = "\u06e3\u06e8\u06e8";
                                                    break;
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                            case 1752461:
                                                if (XorStringDecoder.peek() <= 0) {
                                                    FlowHelper.flags = 45;
                                                    stateOne = FlowHelper.decode("\u06e2\u06e1\u06e1");
                                                    // Both branches copy check into the returned state
                                                    // before choosing a key.
                                                    state = check;
                                                    continue;
                                                }
                                                state = check;
                                                stateOne = XorKeyTable.decode("\u06e2\u06e3\u06e8");
                                                continue;
                                            case 1752487:
                                                try {
                                                    // Builds the path from the inside out: a table
                                                    // String is appended to sb, call 32793 adds the int
                                                    // from the static call 1400, call 6721 turns that
                                                    // buffer into a String, that String and a second
                                                    // table String go into privateStrInfo, and call 6721
                                                    // turns the result into the path.
                                                    String path = (String) ReflectDispatchB.invoke(6721,
                                                            (StringBuffer) ReflectDispatchB.invoke(94822,
                                                            (StringBuffer) ReflectDispatchB.invoke(94822, privateStrInfo,
                                                            new Object[]{(String) ReflectDispatchB.invoke(6721,
                                                            (StringBuffer) MethodInvoker.invoke(32793,
                                                            (StringBuffer) ReflectDispatchB.invoke(94822, sb,
                                                            new Object[]{(String) ReflectDispatchB.invoke(36265, null,
                                                            new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                            Integer.valueOf(0),
                                                            Integer.valueOf(FlowHelper.flags ^ 0xfffffeb7),
                                                            Integer.valueOf(1870)})}),
                                                            new Object[]{Integer.valueOf(((Integer) UiInvoker.invoke(1400,
                                                            null, new Object[0])).intValue())}), new Object[0])}),
                                                            new Object[]{(String) ReflectDispatchB.invoke(54448, null,
                                                            new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                            Integer.valueOf(6),
                                                            Integer.valueOf(XorKeyTable.key ^ 0x3dc),
                                                            Integer.valueOf(2242)})}), new Object[0]);
                                                    // FileReader throws FileNotFoundException when the
                                                    // path cannot be opened for reading, and the catch
                                                    // sends that to onError.
                                                    fis = new FileReader(path);
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                // Parsed as seed ^ (level - 2249); a result of zero
                                                // or less also calls ControlStateTable.tick() before
                                                // the next key is decoded.
                                                if ((XorStringDecoder.seed
                                                        ^ ControlStateTable.level - 2249) <= 0) {
                                                    ControlStateTable.tick();
                                                    stateOne = ControlStateTable.decode("\u06e4\u06e6");
                                                    continue;
                                                }
                                                stateOne = HexStringDecoder.decode("\u06e5\u06e6\u06e7");
                                                continue;
                                            case 1752643:
                                                if (XorStringDecoder.seed
                                                        % (FlowHelper.flags - 8113) >= 0) {
                                                    flowKey = "\u06e5\u06e6\u06e0";
                                                    break;
                                                }
                                                hexCaseKey = "\u06e4\u06e7\u06e3";
                                                stateOne = HexStringDecoder.decode(hexCaseKey);
                                                continue;
                                            case 1752678:
                                                try {
                                                    // Wraps the FileReader so lines can be read in state
                                                    // 1751775; a null fis would only fail later, inside
                                                    // the reads.
                                                    buf = new BufferedReader(fis);
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                // The divisor is flags * -937, so a zero
                                                // FlowHelper.flags throws ArithmeticException, which
                                                // is outside the try and leaves the method.
                                                if (ControlStateTable.level / (FlowHelper.flags * -937)
                                                        != 0) {
                                                    stateOne = HexStringDecoder.decode("\u06e4\u06e5\u06e4");
                                                    continue;
                                                }
                                                stateOne = FlowHelper.flags - XorKeyTable.key
                                                        ^ 0xffe54007;
                                                continue;
                                            case 1753453:
                                                break lineMatched;
                                            case 1753512:
                                                break noFirstMatch;
                                            case 1753538:
                                                try {
                                                    // The second entry test, call 46300 against a
                                                    // different table String; its result is stored in
                                                    // hasMatch and acted on later in state 1751744.
                                                    hasMatch = (Boolean) UiInvoker.invoke(46300, entry,
                                                            new Object[]{(String) ReflectDispatchB.invoke(36265, null,
                                                            new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                            Integer.valueOf(39),
                                                            Integer.valueOf(XorStringDecoder.seed
                                                            ^ 0xffffff57), Integer.valueOf(998)})});
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                // Parsed as level - (level ^ 0x1aab); a non-negative
                                                // result writes 21 into the shared XorKeyTable.key
                                                // before breaking to toXorKey.
                                                if (ControlStateTable.level
                                                        - (ControlStateTable.level ^ 0x1aab) >= 0) {
                                                    XorKeyTable.key = 21;
                                                    xorKeyKey = "\u06e8\u06e3\u06e7";
                                                    break toXorKey;
                                                }
                                                stateOne = XorKeyTable.key / HexStringDecoder.counter
                                                        + 1751747;
                                                continue;
                                            case 1755401:
                                                {
                                                    boolean booleanValue;
                                                    try {
                                                        // The second line test, with another table String; a
                                                        // true answer branches on nextValue(), while a false
                                                        // one falls through into the shared body of states
                                                        // 1753569 and 1754414 below.
                                                        booleanValue = (Boolean) UiInvoker.invoke(44462, nextTemp,
                                                                new Object[]{(String) ReflectDispatchB.invoke(36265,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(14),
                                                                Integer.valueOf(FlowHelper.flags ^ 0xfffffeb5),
                                                                Integer.valueOf(2645)})});
                                                    } catch (Exception caught) {
                                                        e = caught;
                                                        break onError;
                                                    }
                                                    if (booleanValue) {
                                                        if (HexStringDecoder.nextValue() >= 0) {
                                                            ControlStateTable.tick();
                                                            stateOne = XorKeyTable.decode("\u06e2\u06e3\u06e8");
                                                            continue;
                                                        }
                                                        stateOne = HexStringDecoder.counter
                                                                / ControlStateTable.level + 1748866;
                                                        continue;
                                                    }
                                                }
                                            case 1753569:
                                            case 1754414:
                                                // The next state is key * seed + 1934000, reached
                                                // either directly or by fall-through from a failed
                                                // second line test.
                                                stateOne = XorKeyTable.key * XorStringDecoder.seed
                                                        + 1934000;
                                                continue;
                                            case 1753639:
                                                try {
                                                    // Takes the next element of the set through call
                                                    // 86048 on the iterator and stores it as the entry
                                                    // to test.
                                                    entry = (String) UiInvoker.invoke(86048, iterator, new Object[0]);
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break onError;
                                                }
                                                // Parsed as flags | (key * 8215); a non-negative
                                                // result calls ControlStateTable.tick() before
                                                // HexStringDecoder picks the next state.
                                                if ((FlowHelper.flags | XorKeyTable.key * 8215)
                                                        >= 0) {
                                                    ControlStateTable.tick();
                                                    stateOne = HexStringDecoder.decode("\u06e8\u06e1\u06e8");
                                                    continue;
                                                }
                                                stateOne = XorStringDecoder.decode("\u06e1\u06df\u06e7");
                                                continue;
                                            case 1754505:
                                                stateOne = XorStringDecoder.peek() <= 0
                                                        ? HexStringDecoder.decode("\u06e3\u06e7\u06e8")
                                                        : (XorKeyTable.key | ControlStateTable.level)
                                                        + 1750601;
                                                continue;
                                            case 1755404:
                                                // Both branches reset the returned state to false; a
                                                // probe() of zero or less also writes 10 into
                                                // ControlStateTable.level.
                                                if (FlowHelper.probe() <= 0) {
                                                    ControlStateTable.level = 10;
                                                    stateOne = XorKeyTable.decode("\u06e8\u06e5");
                                                    state = false;
                                                    continue;
                                                }
                                                stateOne = FlowHelper.flags % HexStringDecoder.counter
                                                        ^ 0xffe54952;
                                                state = false;
                                                continue;
                                            case 1755407:
                                                {
                                                    boolean booleanValue;
                                                    try {
                                                        // The loop test over the set: hasNext through call
                                                        // 5227, where false leaves by one of two FlowHelper
                                                        // keys and true picks the next state from (seed |
                                                        // key) + 1753672.
                                                        booleanValue = (Boolean) UiInvoker.invoke(5227, iterator,
                                                                new Object[0]);
                                                    } catch (Exception caught) {
                                                        e = caught;
                                                        break onError;
                                                    }
                                                    if (!booleanValue) {
                                                        if (XorStringDecoder.seed >= 0) {
                                                            FlowHelper.probe();
                                                            stateOne = FlowHelper.decode("\u06e4\u06e1");
                                                            continue;
                                                        }
                                                        stateOne = FlowHelper.decode("\u06df\u06e2\u06e7");
                                                        continue;
                                                    }
                                                    stateOne = (XorStringDecoder.seed | XorKeyTable.key)
                                                            + 1753672;
                                                    continue;
                                                }
                                            case 1755468:
                                                stateOne = ControlStateTable.level / XorStringDecoder.seed
                                                        + 1754506;
                                                // Division binds first, so this is (level / seed) +
                                                // 1754506, and a zero seed throws
                                                // ArithmeticException; the returned state is set to
                                                // matched either way.
                                                state = matched;
                                                continue;
                                            case 1755592:
                                                if ((ControlStateTable.level
                                                        ^ HexStringDecoder.counter / 9299) <= 0) {
                                                    XorKeyTable.step();
                                                    stateOne = XorKeyTable.decode("\u06e3\u06e8\u06e8");
                                                    continue;
                                                }
                                                xorKeyCaseKey = "\u06e1\u06e8\u06e2";
                                                stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                                continue;
                                            default:
                                                continue;
                                        }
                                        // Reached when a case breaks out of the switch itself with
                                        // a FlowHelper key, such as after reading a line.
                                        stateOne = FlowHelper.decode(flowKey);
                                        continue;
                                    }
                                    // In Java the remainder takes the sign of the dividend, so
                                    // counter * (counter % -1192) is never negative barring
                                    // overflow and is zero only for multiples of 1192; for example
                                    // counter 5 gives 5 * 5 = 25 and takes the second key.
                                    if (HexStringDecoder.counter * (HexStringDecoder.counter % -1192)
                                            <= 0) {
                                        HexStringDecoder.counter = 6;
                                        stateOne = XorKeyTable.decode("\u06df\u06e5\u06e2");
                                        continue;
                                    }
                                    hexKey = "\u06e1\u06e7\u06e7";
                                }
                                stateOne = HexStringDecoder.decode(hexKey);
                                continue;
                            }
                            // The noFirstMatch path: a probe() of zero or less writes 67 into
                            // HexStringDecoder.counter before ControlStateTable decodes a fixed
                            // key.
                            if (FlowHelper.probe() <= 0) {
                                HexStringDecoder.counter = 67;
                                stateOne = ControlStateTable.decode("\u06e1\u06e0\u06e1");
                                continue;
                            }
                            stateOne = XorStringDecoder.seed - HexStringDecoder.counter ^ 0x1ac145;
                            continue;
                        }
                        // Zero whenever seed is 0 or flags lies between -1613 and 1613, since that
                        // integer quotient is then 0; otherwise the branch writes 37 into the
                        // shared seed.
                        if (XorStringDecoder.seed * (FlowHelper.flags / -1614) == 0) {
                            stateOne = XorKeyTable.decode("\u06e8\u06e1\u06e8");
                            continue;
                        }
                        XorStringDecoder.seed = 37;
                        controlKey = "\u06e2\u06e5\u06e8";
                    }
                    stateOne = ControlStateTable.decode(controlKey);
                    continue;
                }
                // Where every caught Exception lands: the next state depends only on probe(), and
                // the loop keeps running instead of returning.
                if (FlowHelper.probe() <= 0) {
                    stateOne = XorStringDecoder.decode("\u06e6\u06e2\u06e4");
                    continue;
                }
                xorKeyKey = "\u06e3\u06e8\u06e3";
            }
            // Shared exit of the toXorKey block.
            stateOne = XorKeyTable.decode(xorKeyKey);
        }
    }

    /**
     * method 遍历已安装应用检测 hook 特征
     */
    private static boolean findHookAppName(Context context) throws Throwable {
        // Scans the installed applications: each ApplicationInfo's String field 29910 is compared
        // with two table Strings, setting found for one and foundAlt for the other, and result
        // later takes one of them or false.
        Iterator iterator = null;
        ApplicationInfo appInfo = null;
        // found is set only in state 1746940 and foundAlt only in state 1751683; neither is ever
        // reset within a call.
        boolean found = false;
        boolean foundAlt = false;
        boolean result = false;
        int stateOne = XorKeyTable.decode("\u06df\u06e0\u06e5");
        while (true) {
            String xorKeyKey;
            toXorKey: {
                String flowKey;
                String controlKey;
                String flowRetryKey;
                switch (stateOne) {
                    case 56382:
                        // appInfo must already hold an element from state 1755588; its field 29910
                        // is read as a String and tested through call 48258 against a table
                        // String, and a match branches on level, writing 50 into it when level is
                        // zero or less.
                        if ((Boolean) MethodInvoker.invoke(48258, (String) UiInvoker.getField(29910, appInfo),
                                new Object[]{(String) ReflectDispatchB.invoke(36265, null,
                                new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(87),
                                Integer.valueOf(FlowHelper.flags ^ 0xfffffea5), Integer.valueOf(1977)})})) {
                            if (ControlStateTable.level <= 0) {
                                ControlStateTable.level = 50;
                                flowKey = "\u06e5\u06e5\u06e6";
                                stateOne = FlowHelper.decode(flowKey);
                                continue;
                            }
                            // flags | flags equals flags, so the next state is flags + 1752018.
                            stateOne = (FlowHelper.flags | FlowHelper.flags) + 1752018;
                            continue;
                        }
                        break;
                    case 1746724:
                        // Gets the PackageManager through call 17101, asks it through call 26775
                        // for a List using the int counter ^ 0xfffffe40, and takes an iterator
                        // over it through call 20796.
                        iterator = (Iterator) UiInvoker.invoke(20796,
                                (Collection) (List) UiInvoker.invoke(26775,
                                (PackageManager) UiInvoker.invoke(17101, context, new Object[0]),
                                new Object[]{Integer.valueOf(HexStringDecoder.counter ^ 0xfffffe40)}),
                                new Object[0]);
                        // A non-negative level + (flags - 1442) also writes 3 into
                        // ControlStateTable.level.
                        if (ControlStateTable.level + (FlowHelper.flags - 1442) >= 0) {
                            ControlStateTable.level = 3;
                            stateOne = ControlStateTable.decode("\u06df\u06e7\u06e4");
                            continue;
                        }
                        flowKey = "\u06e1\u06e4\u06e6";
                        stateOne = FlowHelper.decode(flowKey);
                        continue;
                    case 1746940:
                        // Both branches set found to true; the second branch assigns it again
                        // before FlowHelper decodes its key.
                        found = true;
                        if ((XorStringDecoder.seed ^ HexStringDecoder.counter / -1611) >= 0) {
                            stateOne = HexStringDecoder.decode("\u06e0\u06e0\u06e6");
                            continue;
                        }
                        flowRetryKey = "\u06e3\u06e4\u06e5";
                        found = true;
                        stateOne = FlowHelper.decode(flowRetryKey);
                        continue;
                    case 1747680:
                    case 1749604:
                    case 1755622:
                        if (FlowHelper.flags * (ControlStateTable.level - 1774) <= 0) {
                            ControlStateTable.tick();
                            stateOne = HexStringDecoder.decode("\u06e6\u06e8\u06df");
                            continue;
                        }
                        stateOne = XorStringDecoder.decode("\u06e5\u06df\u06df");
                        continue;
                    case 1747686:
                        // The second comparison, against a different table String; a match goes to
                        // XorKeyTable, and a miss picks the next state by seed % (key * 613).
                        if ((Boolean) MethodInvoker.invoke(48258, (String) UiInvoker.getField(29910, appInfo),
                                new Object[]{(String) ReflectDispatchB.invoke(73974, null,
                                new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(55),
                                Integer.valueOf(HexStringDecoder.counter ^ 0xfffffee0), Integer.valueOf(906)})})) {
                            xorKeyKey = "\u06df\u06e7\u06e4";
                            break toXorKey;
                        }
                        // A zero key makes the divisor key * 613 zero and throws
                        // ArithmeticException.
                        stateOne = XorStringDecoder.seed % (XorKeyTable.key * 613) >= 0
                                ? FlowHelper.decode("\u06e0\u06e0\u06e7")
                                : FlowHelper.flags + XorStringDecoder.seed + 56902;
                        continue;
                    case 1748764:
                        if (XorStringDecoder.seed >= 0) {
                            HexStringDecoder.nextValue();
                            flowRetryKey = "\u06e1\u06e1\u06e3";
                            stateOne = FlowHelper.decode(flowRetryKey);
                            continue;
                        }
                        stateOne = XorStringDecoder.seed % FlowHelper.flags + 1746909;
                        continue;
                    case 1748771:
                        // hasNext through call 5227: false leaves the scan by one of two keys, and
                        // a true result picks the next state with (key | counter) ^ 0xffe5361d.
                        if (!(Boolean) UiInvoker.invoke(5227, iterator, new Object[0])) {
                            if (FlowHelper.flags % (XorStringDecoder.seed + 505) >= 0) {
                                XorStringDecoder.seed = 50;
                                stateOne = HexStringDecoder.decode("\u06e8\u06e7\u06e3");
                                continue;
                            }
                            controlKey = "\u06e5\u06e4\u06e5";
                            stateOne = ControlStateTable.decode(controlKey);
                            continue;
                        }
                        stateOne = (XorKeyTable.key | HexStringDecoder.counter) ^ 0xffe5361d;
                        continue;
                    case 1749855:
                        // The same formula as the more-elements branch of state 1748771.
                        stateOne = (XorKeyTable.key | HexStringDecoder.counter) ^ 0xffe5361d;
                        continue;
                    case 1750692:
                        if (XorKeyTable.key % (HexStringDecoder.counter ^ 0xae7) <= 0) {
                            XorKeyTable.key = 75;
                            stateOne = FlowHelper.decode("\u06e4\u06e5\u06df");
                            // Both branches copy found into result.
                            result = found;
                            continue;
                        }
                        controlKey = "\u06e8\u06e2\u06e3";
                        result = found;
                        stateOne = ControlStateTable.decode(controlKey);
                        continue;
                    case 1750717:
                        if (HexStringDecoder.counter >= 0) {
                            stateOne = XorKeyTable.decode("\u06e8\u06e2\u06e3");
                            // Both branches copy foundAlt into result.
                            result = foundAlt;
                            continue;
                        }
                        result = foundAlt;
                        flowKey = "\u06e5\u06e5\u06e6";
                        stateOne = FlowHelper.decode(flowKey);
                        continue;
                    case 1751678:
                        break;
                    case 1751683:
                        foundAlt = true;
                        stateOne = XorStringDecoder.seed - XorKeyTable.key + 1751887;
                        continue;
                    case 1752453:
                        // The only exit, returning result as last assigned, or false if no state
                        // assigned it.
                        return result;
                    case 1752547:
                        stateOne = XorStringDecoder.seed % (XorKeyTable.key * 613) >= 0
                                ? FlowHelper.decode("\u06e0\u06e0\u06e7")
                                : FlowHelper.flags + XorStringDecoder.seed + 56902;
                        continue;
                    case 1752614:
                        if (XorKeyTable.key / (XorStringDecoder.seed % 1725) >= 0) {
                            XorStringDecoder.seed = 3;
                            stateOne = FlowHelper.decode("\u06df\u06e0\u06e5");
                            continue;
                        }
                        stateOne = FlowHelper.flags * XorStringDecoder.seed + 1691725;
                        continue;
                    case 1752646:
                        if (HexStringDecoder.nextValue() >= 0) {
                            stateOne = XorKeyTable.decode("\u06e1\u06e4\u06e6");
                            continue;
                        }
                        flowRetryKey = "\u06e8\u06e8\u06e6";
                        stateOne = FlowHelper.decode(flowRetryKey);
                        continue;
                    case 1753700:
                        if (ControlStateTable.tick() >= 0) {
                            // Both branches reset result to false.
                            result = false;
                            controlKey = "\u06e5\u06e4\u06e5";
                            stateOne = ControlStateTable.decode(controlKey);
                            continue;
                        }
                        stateOne = ControlStateTable.level * XorKeyTable.key ^ 0x1eab15;
                        result = false;
                        continue;
                    case 1755433:
                        if (XorKeyTable.step() <= 0) {
                            FlowHelper.probe();
                            stateOne = ControlStateTable.decode("\u06e2\u06e8\u06e5");
                            continue;
                        }
                        stateOne = XorStringDecoder.seed - FlowHelper.flags ^ 0x1ab2f2;
                        continue;
                    case 1755588:
                        // Advances the iterator through call 86048 and stores the element for the
                        // field tests in states 56382 and 1747686.
                        appInfo = (ApplicationInfo) UiInvoker.invoke(86048, iterator, new Object[0]);
                        stateOne = HexStringDecoder.decode("\u06e0\u06e0\u06e6");
                        continue;
                    default:
                        continue;
                }
                // The shared step after a plain break; a step() of zero or less also writes 91
                // into ControlStateTable.level.
                if (XorKeyTable.step() <= 0) {
                    ControlStateTable.level = 91;
                    xorKeyKey = "\u06e8\u06e0\u06e8";
                } else {
                    xorKeyKey = "\u06e1\u06e4\u06e6";
                }
            }
            stateOne = XorKeyTable.decode(xorKeyKey);
        }
    }

    /**
     * method 监测是否被注入
     */
    private static boolean findHookStack() {
        // The whole body sits in a try, so any Throwable from the numbered calls, including
        // checked ones, leaves through rethrow below unchanged.
        try {
            Exception exception = null;
            // nextCount holds savedCount plus an increment when a frame matches, count takes
            // either savedCount or nextCount, and savedCount carries count between frames.
            int nextCount = 0;
            int count = 0;
            boolean state = false;
            // Index into stackInfos, reset to 0 with savedCount when a new trace is taken.
            int index = 0;
            int savedCount = 0;
            int stateOne = XorStringDecoder.decode("\u06e6\u06e2\u06e6");
            StackTraceElement[] stackInfos = null;
            StackTraceElement stackInfo = null;
            while (true) {
                String xorStringKey;
                toXorString: {
                    String flowKey;
                    toFlow: {
                        checkNext: {
                            String controlKey;
                            toControl: {
                                afterFirstCheck: {
                                    afterCount: {
                                        String flowAltKey;
                                        toFlowAlt: {
                                            matchedLast: {
                                                String controlCaseKey;
                                                Exception caught;
                                                switch (stateOne) {
                                                    case 56450:
                                                    case 1747865:
                                                    case 1748711:
                                                    case 1749856:
                                                    case 1750688:
                                                        // Five states share this body; a non-negative
                                                        // remainder also writes 46 into FlowHelper.flags.
                                                        if (FlowHelper.flags
                                                                % (HexStringDecoder.counter * -5503) >= 0) {
                                                            FlowHelper.flags = 46;
                                                            controlCaseKey = "\u06e5\u06e3\u06e8";
                                                            stateOne = ControlStateTable.decode(controlCaseKey);
                                                            continue;
                                                        }
                                                        xorStringKey = "\u06e6\u06e8\u06e8";
                                                        break toXorString;
                                                    case 56512:
                                                        // One of several states that set the returned flag
                                                        // to true; state 1746935 is the only one that sets
                                                        // it back to false.
                                                        state = true;
                                                        stateOne = XorKeyTable.step() <= 0
                                                                ? FlowHelper.decode("\u06e1\u06e7\u06df")
                                                                : ControlStateTable.level
                                                                - XorStringDecoder.seed + 1751160;
                                                        continue;
                                                    case 1746749:
                                                        stateOne = HexStringDecoder.counter
                                                                + HexStringDecoder.counter * 9044 >= 0
                                                                ? ControlStateTable.decode("\u06e2\u06e5\u06e6")
                                                                : (XorKeyTable.key
                                                                ^ HexStringDecoder.counter) + 1751431;
                                                        continue;
                                                    case 1746845:
                                                        if (XorStringDecoder.seed >= 0) {
                                                            ControlStateTable.tick();
                                                            stateOne = XorKeyTable.decode("\u06e7\u06e1\u06e8");
                                                            continue;
                                                        }
                                                        controlCaseKey = "\u06e2\u06e8\u06e6";
                                                        stateOne = ControlStateTable.decode(controlCaseKey);
                                                        continue;
                                                    case 1746935:
                                                        stateOne = XorKeyTable.key
                                                                + XorStringDecoder.seed + 1752902;
                                                        state = false;
                                                        continue;
                                                    case 1748828:
                                                        // Advances the frame index by seed ^ 0xffffff46, so
                                                        // the step size depends on the shared
                                                        // XorStringDecoder.seed.
                                                        index += XorStringDecoder.seed ^ 0xffffff46;
                                                        if (ControlStateTable.tick() >= 0) {
                                                            XorStringDecoder.peek();
                                                            stateOne = FlowHelper.decode("\u06e1\u06e6\u06e1");
                                                            continue;
                                                        }
                                                        controlCaseKey = "\u06e1\u06e8\u06e2";
                                                        stateOne = ControlStateTable.decode(controlCaseKey);
                                                        continue;
                                                    case 1748835:
                                                        state = true;
                                                        if (XorKeyTable.key
                                                                % (FlowHelper.flags * -9028) <= 0) {
                                                            stateOne = XorStringDecoder.decode("\u06e6\u06e6\u06e2");
                                                            continue;
                                                        }
                                                        stateOne = ControlStateTable.decode("\u06df\u06e1\u06df");
                                                        continue;
                                                    case 1748857:
                                                        if (ControlStateTable.level
                                                                - (FlowHelper.flags ^ 0x1d75) <= 0) {
                                                            ControlStateTable.level = 65;
                                                            stateOne = ControlStateTable.decode("\u06e1\u06e2\u06e8");
                                                            continue;
                                                        }
                                                        stateOne = (HexStringDecoder.counter
                                                                | ControlStateTable.level) ^ 0xffe54255;
                                                        continue;
                                                    case 1748891:
                                                        // Both branches save count into savedCount, so the
                                                        // next frame starts from the current tally.
                                                        if (HexStringDecoder.counter >= 0) {
                                                            FlowHelper.probe();
                                                            savedCount = count;
                                                            stateOne = ControlStateTable.decode("\u06df\u06e1\u06df");
                                                            continue;
                                                        }
                                                        stateOne = ControlStateTable.decode("\u06e1\u06e7\u06df");
                                                        savedCount = count;
                                                        continue;
                                                    case 1748893:
                                                        break checkNext;
                                                    case 1749637:
                                                        state = true;
                                                        stateOne = ControlStateTable.level * XorKeyTable.key
                                                                + 1478925;
                                                        continue;
                                                    case 1749668:
                                                        // The end-of-trace test: an index at or beyond the
                                                        // length picks one of two keys, otherwise
                                                        // XorStringDecoder decodes the frame-reading key; a
                                                        // stackInfos still null here throws
                                                        // NullPointerException, which the outer catch
                                                        // rethrows.
                                                        if (index >= stackInfos.length) {
                                                            if (XorStringDecoder.seed
                                                                    * (HexStringDecoder.counter % 7064) <= 0) {
                                                                XorKeyTable.step();
                                                                stateOne = HexStringDecoder.decode("\u06e5\u06e7\u06e3");
                                                                continue;
                                                            }
                                                            stateOne = XorKeyTable.decode("\u06df\u06e7\u06df");
                                                            continue;
                                                        }
                                                        xorStringKey = "\u06e2\u06e8\u06e5";
                                                        break toXorString;
                                                    case 1749763:
                                                        // The && short-circuits, so getter 80645 is called
                                                        // only when the String from getter 6934 matches its
                                                        // table String; when both match, seed and level
                                                        // choose between FlowHelper and ControlStateTable,
                                                        // and the first choice writes 87 into
                                                        // XorKeyTable.key.
                                                        if ((Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(6934, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(54448,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(149),
                                                                Integer.valueOf(FlowHelper.flags ^ 0xfffffea8),
                                                                Integer.valueOf(2561)})})
                                                                && (Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(80645, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(54448,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(174),
                                                                Integer.valueOf(ControlStateTable.level ^ 0x117),
                                                                Integer.valueOf(3207)})})) {
                                                            if ((XorStringDecoder.seed
                                                                    ^ ControlStateTable.level / 1917) >= 0) {
                                                                XorKeyTable.key = 87;
                                                                stateOne = FlowHelper.decode("\u06e8\u06df\u06e6");
                                                                continue;
                                                            }
                                                            controlKey = "\u06e2\u06e1\u06e4";
                                                            break toControl;
                                                        }
                                                        break afterFirstCheck;
                                                    case 1749792:
                                                        // Sets the returned flag to true before FlowHelper
                                                        // decodes the next key.
                                                        state = true;
                                                        flowKey = "\u06e6\u06e0\u06e6";
                                                        break toFlow;
                                                    case 1749855:
                                                        // An index outside the array throws
                                                        // ArrayIndexOutOfBoundsException, which the outer
                                                        // catch rethrows; count is reset to the tally saved
                                                        // from earlier frames.
                                                        stackInfo = stackInfos[index];
                                                        // seed | seed equals seed, so the next state is seed
                                                        // + 1752890.
                                                        stateOne = (XorStringDecoder.seed
                                                                | XorStringDecoder.seed) + 1752890;
                                                        count = savedCount;
                                                        continue;
                                                    case 1750755:
                                                        xorStringKey = "\u06e2\u06e8\u06e5";
                                                        break toXorString;
                                                    case 1751617:
                                                        stateOne = ControlStateTable.level
                                                                - FlowHelper.flags * 5526 <= 0
                                                                ? XorStringDecoder.decode("\u06e1\u06e8\u06e2")
                                                                : ControlStateTable.level
                                                                / ControlStateTable.level + 1748710;
                                                        continue;
                                                    case 1752453:
                                                    case 1755464:
                                                        if (XorKeyTable.key
                                                                - (FlowHelper.flags + 4961) >= 0) {
                                                            FlowHelper.probe();
                                                            xorStringKey = "\u06e3\u06e7\u06e5";
                                                            break toXorString;
                                                        }
                                                        xorStringKey = "\u06e2\u06e2\u06e4";
                                                        break toXorString;
                                                    case 1752457:
                                                        stateOne = FlowHelper.flags
                                                                * XorStringDecoder.seed + 1693616;
                                                        continue;
                                                    case 1752487:
                                                        break afterCount;
                                                    case 1752611:
                                                        stateOne = XorKeyTable.key ^ ControlStateTable.level
                                                                ^ 0x1ac363;
                                                        continue;
                                                    case 1752705:
                                                        if ((Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(6934, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(54448,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(115),
                                                                Integer.valueOf(XorStringDecoder.seed
                                                                ^ 0xffffff65), Integer.valueOf(3060)})})) {
                                                            // Adds flags ^ 0xfffffeb0 to the saved tally when
                                                            // getter 6934 matches; a miss breaks to afterCount
                                                            // with the tally unchanged.
                                                            nextCount = savedCount + (FlowHelper.flags ^ 0xfffffeb0);
                                                            if (FlowHelper.flags
                                                                    - (XorKeyTable.key + 3424) >= 0) {
                                                                XorKeyTable.step();
                                                                stateOne = HexStringDecoder.decode("\u06e8\u06e7\u06e6");
                                                                continue;
                                                            }
                                                            stateOne = XorStringDecoder.decode("\u06e6\u06e6\u06e2");
                                                            continue;
                                                        }
                                                        break afterCount;
                                                    case 1753452:
                                                        if ((HexStringDecoder.counter
                                                                | FlowHelper.flags + 3309) >= 0) {
                                                            XorStringDecoder.peek();
                                                            stateOne = ControlStateTable.decode("\u06e2\u06e8\u06e6");
                                                            continue;
                                                        }
                                                        stateOne = FlowHelper.decode("\u06e4\u06e6");
                                                        continue;
                                                    case 1753514:
                                                        if (FlowHelper.probe() <= 0) {
                                                            break matchedLast;
                                                        }
                                                        flowAltKey = "\u06e7\u06e5\u06e8";
                                                        break toFlowAlt;
                                                    case 1753538:
                                                        if ((Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(6934, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(11451,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(181),
                                                                Integer.valueOf(HexStringDecoder.counter
                                                                ^ 0xfffffee3), Integer.valueOf(2715)})})
                                                                && (Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(80645, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(73974,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(216),
                                                                Integer.valueOf(XorStringDecoder.seed
                                                                ^ 0xffffff43), Integer.valueOf(1655)})})) {
                                                            stateOne = ControlStateTable.level
                                                                    % XorKeyTable.key + 1748563;
                                                            continue;
                                                        }
                                                        stateOne = FlowHelper.flags
                                                                * XorStringDecoder.seed + 1693616;
                                                        continue;
                                                    case 1753547:
                                                        if ((FlowHelper.flags
                                                                ^ (XorStringDecoder.seed | 0x74f)) <= 0) {
                                                            XorKeyTable.key = 20;
                                                            flowKey = "\u06e4\u06df\u06e2";
                                                            break toFlow;
                                                        }
                                                        stateOne = XorStringDecoder.decode("\u06e7\u06e5\u06e8");
                                                        continue;
                                                    case 1753634:
                                                        // The tally decision: a nextCount of exactly 2 goes
                                                        // to FlowHelper with its own key, and any other
                                                        // value breaks to afterCount; both store nextCount
                                                        // into count.
                                                        if (nextCount == 2) {
                                                            flowKey = "\u06e6\u06e6";
                                                            count = nextCount;
                                                            break toFlow;
                                                        }
                                                        count = nextCount;
                                                        break afterCount;
                                                    case 1753702:
                                                        // The only normal exit, returning the flag as last
                                                        // set.
                                                        return state;
                                                    case 1754446:
                                                        break afterFirstCheck;
                                                    case 1754570:
                                                        try {
                                                            // The message String comes from call 11451 on the
                                                            // short table; Throwable's constructor records the
                                                            // current call stack, so the trace read later begins
                                                            // near this method.
                                                            exception = new Exception((String) ReflectDispatchB.invoke(11451,
                                                                    null,
                                                                    new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                    Integer.valueOf(107),
                                                                    Integer.valueOf(FlowHelper.flags
                                                                    ^ 0xfffffeb9), Integer.valueOf(2291)}));
                                                        } catch (Exception e) {
                                                            caught = e;
                                                            break;
                                                        }
                                                        if (XorKeyTable.key <= 0) {
                                                            stateOne = XorKeyTable.decode("\u06e5\u06df\u06df");
                                                            continue;
                                                        }
                                                        stateOne = FlowHelper.decode("\u06e8\u06df\u06e6");
                                                        continue;
                                                    case 1755343:
                                                        try {
                                                            // Throwing and catching at once only hands the
                                                            // Exception to caught; if state 1754570 has not run,
                                                            // exception is null, and throw null raises
                                                            // NullPointerException, which this same catch takes
                                                            // instead.
                                                            throw exception;
                                                        } catch (Exception e) {
                                                            caught = e;
                                                            break;
                                                        }
                                                    case 1755591:
                                                        if ((Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(6934, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(36265,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(220),
                                                                Integer.valueOf(FlowHelper.flags ^ 0xfffffe92),
                                                                Integer.valueOf(1960)})})
                                                                && (Boolean) MethodInvoker.invoke(48258,
                                                                (String) UiInvoker.invoke(80645, stackInfo,
                                                                new Object[0]),
                                                                new Object[]{(String) ReflectDispatchB.invoke(54448,
                                                                null,
                                                                new Object[]{(short[]) UiInvoker.getStatic(95079),
                                                                Integer.valueOf(255),
                                                                Integer.valueOf(XorStringDecoder.seed
                                                                ^ 0xffffff55), Integer.valueOf(1454)})})) {
                                                            break matchedLast;
                                                        }
                                                        break checkNext;
                                                    default:
                                                        continue;
                                                }
                                                // Both caught paths arrive here: call 1313 on the
                                                // Throwable gives its stack trace, whose element 0
                                                // is the most recent frame, and index and savedCount
                                                // restart at 0 so the scan begins with that frame.
                                                stackInfos = (StackTraceElement[]) UiInvoker.invoke(1313, caught,
                                                        new Object[0]);
                                                index = 0;
                                                savedCount = 0;
                                                // The next state is counter * key + 2070664.
                                                stateOne = HexStringDecoder.counter * XorKeyTable.key
                                                        + 2070664;
                                                continue;
                                            }
                                            flowAltKey = "\u06e2\u06e6\u06e4";
                                        }
                                        stateOne = FlowHelper.decode(flowAltKey);
                                        continue;
                                    }
                                    // Parsed as counter * (key / -2069); a non-zero product also
                                    // calls tick() before breaking to toControl.
                                    if (HexStringDecoder.counter * (XorKeyTable.key / -2069) != 0) {
                                        ControlStateTable.tick();
                                        controlKey = "\u06e3\u06e0\u06e6";
                                        break toControl;
                                    }
                                    stateOne = XorKeyTable.key * XorKeyTable.key + 779538;
                                    continue;
                                }
                                if (XorKeyTable.step() <= 0) {
                                    FlowHelper.probe();
                                    stateOne = XorStringDecoder.decode("\u06e7\u06e8\u06df");
                                    continue;
                                }
                                controlKey = "\u06e6\u06e3\u06df";
                            }
                            stateOne = ControlStateTable.decode(controlKey);
                            continue;
                        }
                        flowKey = "\u06e1\u06e6\u06e1";
                    }
                    stateOne = FlowHelper.decode(flowKey);
                    continue;
                }
                stateOne = XorStringDecoder.decode(xorStringKey);
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable without wrapping, so callers see the original
            // exception type.
            throw rethrow(thrown);
        }
    }

    /**
     * 检测当前的版本号
     */
    public static int getVersionCode(Context context) throws Throwable {
        // Looks up the app's own version code: the Context's PackageManager, the String from call
        // 70260 on the Context, a 0 argument and field 45563 of the returned PackageInfo; a
        // failure yields 0.
        int stateOne = HexStringDecoder.decode("\u06df\u06df\u06e5");
        int result = 0;
        // Holds the looked-up value until state 1754658 copies it into result.
        int versionCode = 0;
        while (true) {
            String xorStringKey;
            switch (stateOne) {
                case 56385:
                    return result;
                case 1746688:
                    // The next state is level * level + 1678532, so a level and its negation lead
                    // to the same state.
                    stateOne = ControlStateTable.level * ControlStateTable.level + 1678532;
                    continue;
                case 1746693:
                    if (ControlStateTable.tick() >= 0) {
                        xorStringKey = "\u06e2\u06e3";
                        break;
                    }
                    stateOne = ControlStateTable.level * FlowHelper.flags + 1843636;
                    continue;
                case 1749668:
                case 1751495:
                    stateOne = FlowHelper.flags % XorKeyTable.key + 56720;
                    continue;
                case 1750662:
                    stateOne = ControlStateTable.level - FlowHelper.flags + 1746086;
                    continue;
                case 1752516:
                    {
                        try {
                            // Call 6159 with the String from call 70260 and 0 gives the
                            // PackageInfo, and field 45563 of it is unboxed into versionCode, so a
                            // null there would throw NullPointerException, which this catch also
                            // takes.
                            versionCode = (Integer) UiInvoker.getField(45563,
                                    (PackageInfo) UiInvoker.invoke(6159,
                                    (PackageManager) UiInvoker.invoke(17101, context, new Object[0]),
                                    new Object[]{(String) UiInvoker.invoke(70260, context, new Object[0]),
                                    Integer.valueOf(0)}));
                        } catch (Exception e) {
                            // On failure, call 20209 runs on the exception, result becomes 0 and
                            // XorStringDecoder decodes a fixed key.
                            ReflectDispatchB.invoke(20209, e, new Object[0]);
                            xorStringKey = "\u06e2\u06e2\u06e4";
                            result = 0;
                            break;
                        }
                        String flowKey;
                        // Parsed as seed ^ (level % -9184); a non-negative result writes 8 into
                        // ControlStateTable.level.
                        if ((XorStringDecoder.seed ^ ControlStateTable.level % -9184) >= 0) {
                            ControlStateTable.level = 8;
                            flowKey = "\u06df\u06df\u06e0";
                        } else {
                            flowKey = "\u06e7\u06e8\u06e3";
                        }
                        stateOne = FlowHelper.decode(flowKey);
                        continue;
                    }
                case 1754658:
                    // Copies the looked-up value into result; a failure in state 1752516 leaves
                    // result at 0.
                    result = versionCode;
                    xorStringKey = "\u06e2\u06e3";
                    break;
                default:
                    continue;
            }
            stateOne = XorStringDecoder.decode(xorStringKey);
        }
    }

    /**
     * 检测是否hook
     */
    public static boolean isHook(Context context) throws Throwable {
        // Three Boolean checks feed hooked: call 17847 on the context, the no-argument
        // ReflectionHelper call 70840 and the no-argument UiInvoker call 62898, and result
        // receives either hooked or false.
        int stateOne = ControlStateTable.decode("\u06df\u06e0\u06df");
        // Set to true only in state 1747803 and copied into result in state 1750688.
        boolean hooked = false;
        boolean result = false;
        while (true) {
            String flowKey;
            toFlow: {
                String hexKey;
                toHex: {
                    detected: {
                        String xorKeyKey;
                        toXorKey: {
                            checkNext: {
                                String hexCaseKey;
                                switch (stateOne) {
                                    case 56292:
                                        // Both branches set result to false; a level of zero or
                                        // less also writes 24 into XorKeyTable.key.
                                        if (ControlStateTable.level <= 0) {
                                            XorKeyTable.key = 24;
                                            result = false;
                                            break detected;
                                        }
                                        flowKey = "\u06df\u06e2\u06e0";
                                        result = false;
                                        break toFlow;
                                    case 56483:
                                        break checkNext;
                                    case 1746718:
                                        // A false answer from call 17847 on the context goes to
                                        // XorKeyTable with a fixed key, and a true one leaves the
                                        // switch for the test below it.
                                        if (!(Boolean) UiInvoker.invoke(17847, null, new Object[]{context})) {
                                            xorKeyKey = "\u06e8\u06e8\u06e1";
                                            break toXorKey;
                                        }
                                        break;
                                    case 1746753:
                                        // A true answer branches on peek(), and a false one breaks
                                        // to checkNext.
                                        if ((Boolean) ReflectionHelper.invoke(70840, null, new Object[0])) {
                                            if (XorStringDecoder.peek() <= 0) {
                                                stateOne = ControlStateTable.decode("\u06e8\u06e8\u06e1");
                                                continue;
                                            }
                                            hexCaseKey = "\u06e0\u06e4\u06df";
                                            stateOne = HexStringDecoder.decode(hexCaseKey);
                                            continue;
                                        }
                                        break checkNext;
                                    case 1746781:
                                        if (FlowHelper.probe() <= 0) {
                                            flowKey = "\u06df\u06e1\u06e3";
                                            break toFlow;
                                        }
                                        stateOne = ControlStateTable.level - XorKeyTable.key ^ 0xffe55a4b;
                                        continue;
                                    case 1746812:
                                    case 1751716:
                                        if (FlowHelper.flags * (HexStringDecoder.counter / -9087)
                                                != 0) {
                                            FlowHelper.probe();
                                            stateOne = ControlStateTable.decode("\u06e2\u06e2\u06e5");
                                            continue;
                                        }
                                        stateOne = (XorStringDecoder.seed ^ HexStringDecoder.counter)
                                                + 1751319;
                                        continue;
                                    case 1747803:
                                        // Both branches set hooked to true; the divisor level ^
                                        // 0x1950 is zero when level equals 0x1950, which throws
                                        // ArithmeticException.
                                        if (XorKeyTable.key / (ControlStateTable.level ^ 0x1950) != 0) {
                                            stateOne = FlowHelper.decode("\u06df\u06e3");
                                            hooked = true;
                                            continue;
                                        }
                                        hooked = true;
                                        break detected;
                                    case 1750688:
                                        hexKey = "\u06e4\u06e6\u06e0";
                                        // Copies hooked into result before HexStringDecoder
                                        // decodes the next key.
                                        result = hooked;
                                        break toHex;
                                    case 1751616:
                                        if (ControlStateTable.level * (FlowHelper.flags ^ 0xffffeb5c)
                                                <= 0) {
                                            HexStringDecoder.counter = 18;
                                            stateOne = XorStringDecoder.decode("\u06e5\u06e8");
                                            continue;
                                        }
                                        stateOne = HexStringDecoder.counter + ControlStateTable.level + 56340;
                                        continue;
                                    case 1751710:
                                        // The only exit, returning result as last set, or false if
                                        // never assigned.
                                        return result;
                                    case 1753606:
                                        if (XorStringDecoder.peek() <= 0) {
                                            FlowHelper.probe();
                                            hexCaseKey = "\u06e0\u06e0\u06e6";
                                            stateOne = HexStringDecoder.decode(hexCaseKey);
                                            continue;
                                        }
                                        stateOne = XorStringDecoder.seed * HexStringDecoder.counter
                                                ^ 0x1a405e;
                                        continue;
                                    case 1754657:
                                        break;
                                    case 1755617:
                                        // A false answer from call 62898 branches on peek(), and a
                                        // true one leaves the switch.
                                        if (!(Boolean) UiInvoker.invoke(62898, null, new Object[0])) {
                                            if (XorStringDecoder.peek() <= 0) {
                                                stateOne = ControlStateTable.decode("\u06e4\u06e6\u06e6");
                                                continue;
                                            }
                                            flowKey = "\u06df\u06e1\u06e3";
                                            break toFlow;
                                        }
                                        break;
                                    default:
                                        continue;
                                }
                                // Parsed as level ^ (counter * 7463); a non-negative result also
                                // advances XorKeyTable.step().
                                if ((ControlStateTable.level ^ HexStringDecoder.counter * 7463) >= 0) {
                                    XorKeyTable.step();
                                    stateOne = ControlStateTable.decode("\u06df\u06e0\u06e6");
                                    continue;
                                }
                                stateOne = XorKeyTable.key % ControlStateTable.level + 1747634;
                                continue;
                            }
                            // nextValue() is called once for the test and, when that call gives a
                            // non-negative value, once more before the fixed key is chosen, so the
                            // shared state moves two steps on that path.
                            if (HexStringDecoder.nextValue() < 0) {
                                stateOne = XorStringDecoder.decode("\u06e4\u06e3\u06df");
                                continue;
                            }
                            HexStringDecoder.nextValue();
                            xorKeyKey = "\u06e6\u06df\u06e3";
                        }
                        stateOne = XorKeyTable.decode(xorKeyKey);
                        continue;
                    }
                    hexKey = "\u06e3\u06e4\u06e1";
                }
                stateOne = HexStringDecoder.decode(hexKey);
                continue;
            }
            stateOne = FlowHelper.decode(flowKey);
        }
    }

    /**
     * 检测是否存在代理
     */
    public static boolean isProxy(Context context) throws Throwable {
        // Combines the Boolean from ReflectionHelper call 22629 on the context with the
        // no-argument call 32714, setting proxied in state 1748859 and result to proxied or false.
        int stateOne = XorStringDecoder.decode("\u06e1\u06e4\u06e8");
        boolean proxied = false;
        boolean result = false;
        while (true) {
            String controlKey;
            toControl: {
                checkNext: {
                    String flowKey;
                    toFlow: {
                        String xorKeyKey;
                        switch (stateOne) {
                            case 56450:
                                // A true answer goes to FlowHelper and a false one breaks to
                                // checkNext.
                                if ((Boolean) ReflectionHelper.invoke(32714, null, new Object[0])) {
                                    flowKey = "\u06e1\u06e7\u06e1";
                                    break toFlow;
                                }
                                break checkNext;
                            case 1747649:
                                controlKey = "\u06e6\u06e2\u06e8";
                                // Sets result to false before ControlStateTable decodes a fixed
                                // key.
                                result = false;
                                break toControl;
                            case 1747713:
                            case 1749759:
                                stateOne = HexStringDecoder.decode("\u06e3\u06e0\u06e5");
                                continue;
                            case 1748770:
                                break;
                            case 1748773:
                                // A false answer picks the next state from seed * level + 106770,
                                // and a true one leaves the switch for the counter test below.
                                if (!(Boolean) ReflectionHelper.invoke(22629, null, new Object[]{context})) {
                                    stateOne = XorStringDecoder.seed * ControlStateTable.level + 106770;
                                    continue;
                                }
                                break;
                            case 1748858:
                                stateOne = (HexStringDecoder.counter | XorStringDecoder.seed) ^ 0xffe549ef;
                                // Copies proxied into result, with the next state (counter | seed)
                                // ^ 0xffe549ef.
                                result = proxied;
                                continue;
                            case 1748859:
                                if (XorStringDecoder.seed % (HexStringDecoder.counter - 6100) >= 0) {
                                    HexStringDecoder.nextValue();
                                    stateOne = XorStringDecoder.decode("\u06e2\u06e5\u06e2");
                                    // Both branches set proxied to true; the first also advances
                                    // nextValue().
                                    proxied = true;
                                    continue;
                                }
                                proxied = true;
                                stateOne = XorStringDecoder.decode("\u06e1\u06e7\u06e0");
                                continue;
                            case 1750568:
                                // The only exit, returning result as last set.
                                return result;
                            case 1751778:
                                break checkNext;
                            case 1752609:
                                if (HexStringDecoder.counter % (FlowHelper.flags | 0xfffff65e) >= 0) {
                                    HexStringDecoder.nextValue();
                                    xorKeyKey = "\u06e6\u06e2\u06e4";
                                    stateOne = XorKeyTable.decode(xorKeyKey);
                                    continue;
                                }
                                // Division binds first, so this is (level / key) + 1748773, and a
                                // zero key throws ArithmeticException.
                                stateOne = ControlStateTable.level / XorKeyTable.key + 1748773;
                                continue;
                            case 1753516:
                                stateOne = HexStringDecoder.counter + FlowHelper.flags ^ 0xffe54f8e;
                                continue;
                            case 1754630:
                                if (XorStringDecoder.seed + (XorKeyTable.key ^ 0xffffdba7) >= 0) {
                                    stateOne = XorStringDecoder.decode("\u06e1\u06e7\u06e0");
                                    continue;
                                }
                                xorKeyKey = "\u06e0\u06df\u06e0";
                                stateOne = XorKeyTable.decode(xorKeyKey);
                                continue;
                            default:
                                continue;
                        }
                        // Parsed as counter * (seed | 0xf9b); a product of zero or less writes 22
                        // into HexStringDecoder.counter before FlowHelper decodes its key.
                        if (HexStringDecoder.counter * (XorStringDecoder.seed | 0xf9b) <= 0) {
                            HexStringDecoder.counter = 22;
                            flowKey = "\u06e2\u06e4";
                        } else {
                            flowKey = "\u06e1\u06e7\u06e1";
                        }
                    }
                    stateOne = FlowHelper.decode(flowKey);
                    continue;
                }
                // A step() of zero or less also writes 14 into FlowHelper.flags.
                if (XorKeyTable.step() <= 0) {
                    FlowHelper.flags = 14;
                    controlKey = "\u06e0\u06e6\u06e2";
                } else {
                    controlKey = "\u06e7\u06e7\u06e6";
                }
            }
            stateOne = ControlStateTable.decode(controlKey);
        }
    }

    /**
     * 检测 root
     */
    public static boolean isRoot() throws Throwable {
        // Turns a table String through ReflectionHelper call 71531 into another String, tests it
        // with static call 92632, and lets result take rooted, which state 1747806 sets, or false.
        int stateOne = ControlStateTable.decode("\u06e1\u06e0\u06e1");
        boolean rooted = false;
        boolean result = false;
        while (true) {
            String controlKey;
            switch (stateOne) {
                case 56513:
                case 1751780:
                    // Two states share this step, (counter % seed) ^ 0xffe53d1b, where a zero seed
                    // throws ArithmeticException.
                    stateOne = HexStringDecoder.counter % XorStringDecoder.seed ^ 0xffe53d1b;
                    continue;
                case 56541:
                    if (XorKeyTable.step() <= 0) {
                        XorStringDecoder.peek();
                        stateOne = ControlStateTable.decode("\u06e1\u06e7\u06e4");
                        continue;
                    }
                    stateOne = XorKeyTable.key / XorStringDecoder.seed + 1751785;
                    continue;
                case 1746781:
                    stateOne = FlowHelper.flags + XorKeyTable.key + 1753048;
                    // Sets result to false with the next state flags + key + 1753048.
                    result = false;
                    continue;
                case 1747806:
                    if (FlowHelper.probe() <= 0) {
                        XorKeyTable.key = 26;
                        stateOne = ControlStateTable.decode("\u06e4\u06e8\u06e8");
                        // Both branches set rooted to true; the first also writes 26 into
                        // XorKeyTable.key.
                        rooted = true;
                        continue;
                    }
                    stateOne = XorStringDecoder.decode("\u06e3\u06df\u06e0");
                    rooted = true;
                    continue;
                case 1748609:
                    break;
                case 1748642:
                    // A true answer chooses between FlowHelper and arithmetic, the first writing
                    // 81 into flags; a false one leaves the switch for the shared test below.
                    if ((Boolean) UiInvoker.invoke(92632, null,
                            new Object[]{(String) ReflectionHelper.invoke(71531, null,
                            new Object[]{(String) ReflectDispatchB.invoke(11451, null,
                            new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(273),
                            Integer.valueOf(ControlStateTable.level ^ 0x101), Integer.valueOf(1523)})})})) {
                        if (FlowHelper.flags + XorKeyTable.key * -8740 >= 0) {
                            FlowHelper.flags = 81;
                            stateOne = FlowHelper.decode("\u06e1\u06df\u06df");
                            continue;
                        }
                        stateOne = (XorKeyTable.key | HexStringDecoder.counter) + 1748873;
                        continue;
                    }
                    break;
                case 1748834:
                    controlKey = "\u06df\u06e2\u06e0";
                    stateOne = ControlStateTable.decode(controlKey);
                    continue;
                case 1748862:
                    stateOne = ControlStateTable.level % XorKeyTable.key ^ 0x1aafb2;
                    continue;
                case 1750532:
                    if (ControlStateTable.level <= 0) {
                        controlKey = "\u06df\u06e2\u06e0";
                        // Both branches copy rooted into result and differ only in the key given
                        // to ControlStateTable.
                        result = rooted;
                        stateOne = ControlStateTable.decode(controlKey);
                        continue;
                    }
                    controlKey = "\u06e7\u06e4";
                    result = rooted;
                    stateOne = ControlStateTable.decode(controlKey);
                    continue;
                case 1753698:
                    // The only exit, returning result as last set.
                    return result;
                default:
                    continue;
            }
            // Parsed as seed | (key + 6694); a non-negative result writes 44 into
            // FlowHelper.flags.
            if ((XorStringDecoder.seed | XorKeyTable.key + 6694) >= 0) {
                FlowHelper.flags = 44;
                stateOne = HexStringDecoder.decode("\u06e4\u06e1\u06e4");
                continue;
            }
            stateOne = FlowHelper.decode("\u06e0\u06e4\u06e2");
        }
    }

    /**
     * 检测vpn代理
     */
    public static boolean isVPNProxy() throws Throwable {
        // Lists the network interfaces and compares each one's String from call 41206 with two
        // table Strings; a match sets found, result copies found in state 1751530 or becomes false
        // in state 1754415, and caught exceptions go through call 20209 before the loop goes on.
        int stateOne = HexStringDecoder.decode("\u06e5\u06e7\u06e2");
        NetworkInterface networkInterface = null;
        Iterator iterator = null;
        // Holds the second name comparison, made in state 56481 and acted on in state 1746720.
        boolean nameMatched = false;
        boolean found = false;
        boolean result = false;
        while (true) {
            Exception e;
            onError: {
                checkNext: {
                    String flowKey;
                    toFlow: {
                        String xorKeyKey;
                        String xorStringKey;
                        String flowCaseKey;
                        switch (stateOne) {
                            case 56481:
                                try {
                                    // Compares the current interface's String with the second
                                    // table String and stores the outcome; the next state is flags
                                    // + 1747055, because flags | flags equals flags.
                                    nameMatched = (Boolean) MethodInvoker.invoke(48258,
                                            (String) ReflectionHelper.invoke(41206, networkInterface, new Object[0]),
                                            new Object[]{(String) ReflectDispatchB.invoke(11451, null,
                                            new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(294),
                                            Integer.valueOf(HexStringDecoder.counter ^ 0xfffffec4),
                                            Integer.valueOf(1394)})});
                                } catch (Exception caught) {
                                    e = caught;
                                    break onError;
                                }
                                stateOne = (FlowHelper.flags | FlowHelper.flags) + 1747055;
                                continue;
                            case 1746687:
                                if (ControlStateTable.tick() >= 0) {
                                    XorStringDecoder.peek();
                                    stateOne = XorStringDecoder.decode("\u06e8\u06e3\u06e6");
                                    // Both branches set found to true.
                                    found = true;
                                    continue;
                                }
                                found = true;
                                stateOne = XorStringDecoder.decode("\u06e4\u06e0\u06e6");
                                continue;
                            case 1746720:
                                // Only a true nameMatched continues toward found; false breaks to
                                // checkNext.
                                if (nameMatched) {
                                    if (ControlStateTable.level / (FlowHelper.flags - 7735) != 0) {
                                        stateOne = XorKeyTable.decode("\u06e5\u06e5\u06e3");
                                        continue;
                                    }
                                    xorStringKey = "\u06df\u06df\u06df";
                                    stateOne = XorStringDecoder.decode(xorStringKey);
                                    continue;
                                }
                                break checkNext;
                            case 1746749:
                                if ((XorStringDecoder.seed | ControlStateTable.level - 6139) >= 0) {
                                    flowCaseKey = "\u06e1\u06e1\u06e1";
                                    stateOne = FlowHelper.decode(flowCaseKey);
                                    continue;
                                }
                                stateOne = HexStringDecoder.counter / FlowHelper.flags + 1746720;
                                continue;
                            case 1747719:
                            case 1750601:
                                if (XorStringDecoder.peek() <= 0) {
                                    HexStringDecoder.counter = 37;
                                    stateOne = XorKeyTable.decode("\u06e0\u06e6");
                                    continue;
                                }
                                stateOne = HexStringDecoder.counter % ControlStateTable.level ^ 0xffe53653;
                                continue;
                            case 1749796:
                                {
                                    String retryKey;
                                    // A non-negative product writes 83 into the shared
                                    // XorKeyTable.key before the next key is chosen.
                                    if (ControlStateTable.level * (XorStringDecoder.seed | 0xffffdd59)
                                            >= 0) {
                                        XorKeyTable.key = 83;
                                        retryKey = "\u06df\u06e8\u06e6";
                                    } else {
                                        retryKey = "\u06e5\u06e7\u06e2";
                                    }
                                    stateOne = XorKeyTable.decode(retryKey);
                                    continue;
                                }
                            case 1751530:
                                if (XorKeyTable.key <= 0) {
                                    // Both branches copy found into result.
                                    result = found;
                                    stateOne = XorStringDecoder.decode("\u06e4\u06e0\u06e6");
                                    continue;
                                }
                                stateOne = FlowHelper.decode("\u06e8\u06e1\u06df");
                                result = found;
                                continue;
                            case 1751588:
                                break checkNext;
                            case 1752454:
                                stateOne = (ControlStateTable.level ^ (XorStringDecoder.seed ^ 0xffffe7ae))
                                        <= 0 ? XorKeyTable.decode("\u06e7\u06e4\u06df")
                                        : HexStringDecoder.decode("\u06e7\u06e0\u06e8");
                                continue;
                            case 1752484:
                            case 1754477:
                                if ((XorStringDecoder.seed ^ XorKeyTable.key + 5237) >= 0) {
                                    XorStringDecoder.seed = 88;
                                    xorStringKey = "\u06e1\u06e3";
                                    stateOne = XorStringDecoder.decode(xorStringKey);
                                    continue;
                                }
                                stateOne = XorStringDecoder.seed * FlowHelper.flags ^ 0x1a4f91;
                                continue;
                            case 1752643:
                                break;
                            case 1752704:
                                if (FlowHelper.flags >= 0) {
                                    stateOne = ControlStateTable.decode("\u06e3\u06e1\u06e7");
                                    continue;
                                }
                                xorKeyKey = "\u06e8\u06e2\u06e0";
                                stateOne = XorKeyTable.decode(xorKeyKey);
                                continue;
                            case 1753514:
                                try {
                                    // Takes the next interface from the iterator through call
                                    // 86048.
                                    networkInterface = (NetworkInterface) UiInvoker.invoke(86048, iterator, new Object[0]);
                                } catch (Exception caught) {
                                    e = caught;
                                    break onError;
                                }
                                if (ControlStateTable.tick() >= 0) {
                                    stateOne = HexStringDecoder.decode("\u06e7\u06e2\u06e8");
                                    continue;
                                }
                                xorStringKey = "\u06e7\u06e4\u06df";
                                stateOne = XorStringDecoder.decode(xorStringKey);
                                continue;
                            case 1754415:
                                if (ControlStateTable.level % (ControlStateTable.level | 0xfffff1a6) <= 0) {
                                    HexStringDecoder.nextValue();
                                    xorKeyKey = "\u06e2\u06e6\u06e8";
                                    // Both branches set result to false, and in the second one key
                                    // % key is 0 for any non-zero key, so the next state is
                                    // 1755523, the return, and the method returns false; a zero
                                    // key throws ArithmeticException.
                                    result = false;
                                    stateOne = XorKeyTable.decode(xorKeyKey);
                                    continue;
                                }
                                stateOne = XorKeyTable.key % XorKeyTable.key + 1755523;
                                result = false;
                                continue;
                            case 1754530:
                                {
                                    boolean booleanValue;
                                    try {
                                        booleanValue = (Boolean) MethodInvoker.invoke(48258,
                                                (String) ReflectionHelper.invoke(41206, networkInterface, new Object[0]),
                                                new Object[]{(String) ReflectDispatchB.invoke(36265, null,
                                                new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(290),
                                                Integer.valueOf(XorStringDecoder.seed ^ 0xffffff43),
                                                Integer.valueOf(1168)})});
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    // A false answer moves on by probe(); a true answer falls
                                    // through into state 1755376's body.
                                    if (!booleanValue) {
                                        if (FlowHelper.probe() <= 0) {
                                            ControlStateTable.tick();
                                            stateOne = XorStringDecoder.decode("\u06e5\u06e6");
                                            continue;
                                        }
                                        xorKeyKey = "\u06e5\u06e6";
                                        stateOne = XorKeyTable.decode(xorKeyKey);
                                        continue;
                                    }
                                }
                            case 1755376:
                                if (FlowHelper.probe() <= 0) {
                                    ControlStateTable.level = 10;
                                    stateOne = ControlStateTable.decode("\u06e1\u06e1");
                                    continue;
                                }
                                flowCaseKey = "\u06df\u06df\u06df";
                                stateOne = FlowHelper.decode(flowCaseKey);
                                continue;
                            case 1755398:
                                stateOne = FlowHelper.flags % XorStringDecoder.seed + 1750751;
                                continue;
                            case 1755406:
                                {
                                    boolean booleanValue;
                                    try {
                                        // hasNext through call 5227: false ends the scan by a
                                        // fixed key after an optional write of 80 into the
                                        // counter, and true breaks to the shared tick() step.
                                        booleanValue = (Boolean) UiInvoker.invoke(5227, iterator, new Object[0]);
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if (!booleanValue) {
                                        if (FlowHelper.probe() <= 0) {
                                            HexStringDecoder.counter = 80;
                                        }
                                        stateOne = XorKeyTable.decode("\u06e5\u06df\u06e0");
                                        continue;
                                    }
                                    break;
                                }
                            case 1755430:
                                try {
                                    // Call 44775 gives an Enumeration, ReflectionHelper call 1157
                                    // turns it into an ArrayList, and call 20796 gives its
                                    // iterator.
                                    iterator = (Iterator) UiInvoker.invoke(20796,
                                            (Collection) (ArrayList) ReflectionHelper.invoke(1157, null,
                                            new Object[]{(Enumeration) ReflectionHelper.invoke(44775, null, new Object[0])}),
                                            new Object[0]);
                                } catch (Exception caught) {
                                    e = caught;
                                    break onError;
                                }
                                // counter - counter is always 0, so the next state is exactly
                                // 1755406, the hasNext check.
                                stateOne = HexStringDecoder.counter - HexStringDecoder.counter + 1755406;
                                continue;
                            case 1755467:
                                if (HexStringDecoder.nextValue() >= 0) {
                                    FlowHelper.probe();
                                    flowKey = "\u06e0\u06e6\u06e0";
                                    break toFlow;
                                }
                                stateOne = (XorStringDecoder.seed | FlowHelper.flags) + 1755439;
                                continue;
                            case 1755523:
                                // The only exit, returning result as last set.
                                return result;
                            default:
                                continue;
                        }
                        if (ControlStateTable.tick() >= 0) {
                            stateOne = XorKeyTable.decode("\u06e0\u06e0\u06df");
                            continue;
                        }
                        flowKey = "\u06e6\u06e2\u06e6";
                    }
                    stateOne = FlowHelper.decode(flowKey);
                    continue;
                }
                if (FlowHelper.probe() <= 0) {
                    FlowHelper.probe();
                    stateOne = HexStringDecoder.decode("\u06e0\u06e1");
                    continue;
                }
                stateOne = FlowHelper.decode("\u06e8\u06e1\u06e7");
                continue;
            }
            // Every caught Exception goes through call 20209, and the loop continues with a state
            // picked by flags and counter rather than returning.
            ReflectDispatchB.invoke(20209, e, new Object[0]);
            stateOne = FlowHelper.flags * (HexStringDecoder.counter ^ 0xfffffe96) >= 0
                    ? FlowHelper.decode("\u06e4\u06e2\u06e2")
                    : HexStringDecoder.counter + XorStringDecoder.seed + 1752989;
        }
    }

    /**
     * 检测 wifi 代理
     */
    public static boolean isWifiProxy(Context context) throws Throwable {
        // Collects a host and a port by one of two routes: either calls 75595 and 25235 on the
        // Context, or keyed lookups through ReflectionHelper call 70725 with a table-derived
        // default when the port lookup gives null. The host and the port are then tested, the port
        // against -1, and result becomes true in state 1752708 or false in state 1746880.
        String host = null;
        String portText = null;
        // A flag that chooses the keyed-lookup route when non-zero; it is set to 1 in state 56479
        // and to 0 in state 1753696.
        int useProperties = 0;
        String portString = null;
        String contextHost = null;
        int contextPort = 0;
        int port = 0;
        // proxyHost and port hold whichever pair the chosen route produced, for the tests in
        // states 1749636 and 1748764.
        String proxyHost = null;
        int stateOne = FlowHelper.decode("\u06e6\u06df\u06e7");
        boolean result = false;
        int parsedPort = 0;
        while (true) {
            String xorKeyKey;
            toXorKey: {
                String flowKey;
                toFlow: {
                    String xorKeyCaseKey;
                    String controlCaseKey;
                    String xorKeyRetryKey;
                    String xorStringKey;
                    String controlRetryKey;
                    switch (stateOne) {
                        case 56477:
                        case 56539:
                            if (ControlStateTable.level <= 0) {
                                XorKeyTable.step();
                                xorKeyKey = "\u06e6\u06e3\u06e5";
                                break toXorKey;
                            }
                            stateOne = FlowHelper.flags + XorStringDecoder.seed ^ 0xffe543a6;
                            continue;
                        case 56479:
                            {
                                // Selects the keyed-lookup route; a probe() of zero or less also
                                // writes 15 into FlowHelper.flags.
                                useProperties = 1;
                                String nextKey;
                                if (FlowHelper.probe() <= 0) {
                                    FlowHelper.flags = 15;
                                    nextKey = "\u06e2\u06e5\u06e5";
                                } else {
                                    nextKey = "\u06e6\u06df\u06e6";
                                }
                                stateOne = XorStringDecoder.decode(nextKey);
                                continue;
                            }
                        case 56574:
                        case 1754538:
                            if ((ControlStateTable.level ^ XorKeyTable.key / 3753) <= 0) {
                                FlowHelper.probe();
                                xorKeyRetryKey = "\u06df\u06e5\u06e4";
                                stateOne = XorKeyTable.decode(xorKeyRetryKey);
                                continue;
                            }
                            stateOne = HexStringDecoder.counter / XorStringDecoder.seed + 1750623;
                            continue;
                        case 1746727:
                            if (ControlStateTable.level + XorStringDecoder.seed % -2550 <= 0) {
                                FlowHelper.probe();
                                stateOne = XorKeyTable.decode("\u06e8\u06e6");
                                continue;
                            }
                            // flags - flags is always 0, so this always goes to state 56477, which
                            // shares its body with 56539.
                            stateOne = FlowHelper.flags - FlowHelper.flags + 56477;
                            continue;
                        case 1746788:
                            {
                                String nextKey;
                                // The divisor key - 7243 is zero when the key equals 7243, which
                                // throws ArithmeticException; a non-zero quotient writes 68 into
                                // ControlStateTable.level.
                                if (XorKeyTable.key / (XorKeyTable.key - 7243) != 0) {
                                    ControlStateTable.level = 68;
                                    nextKey = "\u06e2\u06e2\u06df";
                                } else {
                                    nextKey = "\u06e6\u06df\u06e7";
                                }
                                stateOne = ControlStateTable.decode(nextKey);
                                continue;
                            }
                        case 1746880:
                            if (XorStringDecoder.seed >= 0) {
                                stateOne = ControlStateTable.decode("\u06e0\u06e0\u06e3");
                                // Both branches set result to false.
                                result = false;
                                continue;
                            }
                            stateOne = HexStringDecoder.counter - ControlStateTable.level ^ 0xffe543ee;
                            result = false;
                            continue;
                        case 1747683:
                            if (XorStringDecoder.seed >= 0) {
                                ControlStateTable.tick();
                                // The Context route: both branches copy contextHost and
                                // contextPort into proxyHost and port.
                                proxyHost = contextHost;
                                port = contextPort;
                                stateOne = HexStringDecoder.decode("\u06e3\u06e2\u06df");
                                continue;
                            }
                            proxyHost = contextHost;
                            port = contextPort;
                            stateOne = FlowHelper.decode("\u06e3\u06df\u06e7");
                            continue;
                        case 1747837:
                        case 1747934:
                            if (HexStringDecoder.counter * (HexStringDecoder.counter - 5631) <= 0) {
                                ControlStateTable.level = 69;
                                controlCaseKey = "\u06e3\u06e0\u06e6";
                                stateOne = ControlStateTable.decode(controlCaseKey);
                                continue;
                            }
                            xorKeyRetryKey = "\u06e6\u06e4\u06df";
                            stateOne = XorKeyTable.decode(xorKeyRetryKey);
                            continue;
                        case 1748764:
                            // Compares the chosen port with -1; the -1 case picks a key by counter
                            // and key, writing 17 into the counter when counter + key * 3239 is
                            // zero or less, and any other port goes on with (key / seed) +
                            // 1752713.
                            if (port == -1) {
                                if (HexStringDecoder.counter + XorKeyTable.key * 3239 <= 0) {
                                    HexStringDecoder.counter = 17;
                                    xorKeyCaseKey = "\u06e7\u06e5\u06e7";
                                    stateOne = XorKeyTable.decode(xorKeyCaseKey);
                                    continue;
                                }
                                xorStringKey = "\u06e2\u06e2\u06e8";
                                stateOne = XorStringDecoder.decode(xorStringKey);
                                continue;
                            }
                            stateOne = XorKeyTable.key / XorStringDecoder.seed + 1752713;
                            continue;
                        case 1748828:
                            break;
                        case 1749636:
                            // Static call 92632 on proxyHost, the same call checkInstalled makes
                            // on a package name; a false answer picks one of two XorStringDecoder
                            // keys.
                            if (!(Boolean) UiInvoker.invoke(92632, null, new Object[]{proxyHost})) {
                                if (XorKeyTable.key <= 0) {
                                    xorStringKey = "\u06e4\u06df\u06e0";
                                    stateOne = XorStringDecoder.decode(xorStringKey);
                                    continue;
                                }
                                stateOne = XorStringDecoder.decode("\u06e1\u06e4\u06df");
                                continue;
                            }
                            stateOne = HexStringDecoder.decode("\u06e2\u06e2\u06e8");
                            continue;
                        case 1749672:
                            stateOne = (XorKeyTable.key ^ FlowHelper.flags) + 1747544;
                            continue;
                        case 1753422:
                            // Compares the int read through MethodInvoker.getStatic(80909) with
                            // 14: a smaller value goes to XorKeyTable, and 14 or more falls
                            // through into state 1749732's body.
                            if (((Integer) MethodInvoker.getStatic(80909)).intValue() < 14) {
                                xorKeyKey = "\u06e6\u06e8\u06e2";
                                break toXorKey;
                            }
                        case 1749732:
                            stateOne = XorStringDecoder.seed >= 0
                                    ? FlowHelper.decode("\u06e3\u06e3\u06e6")
                                    : XorKeyTable.key + XorStringDecoder.seed ^ 0xdfbf;
                            continue;
                        case 1749762:
                        case 1753515:
                            if (XorKeyTable.step() <= 0) {
                                ControlStateTable.tick();
                                controlRetryKey = "\u06df\u06e5\u06e8";
                                stateOne = ControlStateTable.decode(controlRetryKey);
                                continue;
                            }
                            controlCaseKey = "\u06e2\u06e1\u06e3";
                            stateOne = ControlStateTable.decode(controlCaseKey);
                            continue;
                        case 1750624:
                            if (useProperties != 0) {
                                // Runs only when useProperties is non-zero and reads the host
                                // through call 70725 with a table String; when the flag is 0 the
                                // code falls through into state 1749789's step.
                                host = (String) ReflectionHelper.invoke(70725, null,
                                        new Object[]{(String) ReflectDispatchB.invoke(54448, null,
                                        new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(298),
                                        Integer.valueOf(XorStringDecoder.seed ^ 0xffffff49),
                                        Integer.valueOf(2107)})});
                                // A key of zero or less writes 88 into the shared
                                // XorStringDecoder.seed.
                                if (XorKeyTable.key <= 0) {
                                    XorStringDecoder.seed = 88;
                                    stateOne = XorStringDecoder.decode("\u06e1\u06e4\u06df");
                                    continue;
                                }
                                flowKey = "\u06e4\u06e2\u06e6";
                                break toFlow;
                            }
                        case 1749789:
                            stateOne = XorStringDecoder.seed * ControlStateTable.level + 1804943;
                            continue;
                        case 1750539:
                            if (ControlStateTable.level * (HexStringDecoder.counter + 1028) <= 0) {
                                XorStringDecoder.peek();
                                stateOne = XorKeyTable.decode("\u06e7\u06e7\u06df");
                                continue;
                            }
                            xorStringKey = "\u06e6\u06e2\u06e7";
                            stateOne = XorStringDecoder.decode(xorStringKey);
                            continue;
                        case 1750781:
                            stateOne = XorKeyTable.key / XorStringDecoder.seed + 1752713;
                            continue;
                        case 1751493:
                            if ((ControlStateTable.level ^ XorKeyTable.key / -9921) <= 0) {
                                // Both branches copy the looked-up port text into portString.
                                portString = portText;
                                stateOne = FlowHelper.decode("\u06e3\u06df\u06e7");
                                continue;
                            }
                            stateOne = ControlStateTable.decode("\u06e6\u06e4\u06df");
                            portString = portText;
                            continue;
                        case 1751562:
                            stateOne = XorKeyTable.step() <= 0
                                    ? FlowHelper.decode("\u06e2\u06e1\u06e3")
                                    : HexStringDecoder.counter - XorKeyTable.key + 1749142;
                            continue;
                        case 1751592:
                            // Reads the port text through call 70725 with another table String; a
                            // non-null result goes on to copy it into portString, and null leaves
                            // the switch so state 1755399 can supply a table-derived default.
                            portText = (String) ReflectionHelper.invoke(70725, null,
                                    new Object[]{(String) ReflectDispatchB.invoke(11451, null,
                                    new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(312),
                                    Integer.valueOf(HexStringDecoder.counter ^ 0xfffffece),
                                    Integer.valueOf(1293)})});
                            if (portText != null) {
                                if (XorStringDecoder.peek() <= 0) {
                                    stateOne = XorStringDecoder.decode("\u06e5\u06e6\u06df");
                                    continue;
                                }
                                xorStringKey = "\u06e4\u06df\u06e0";
                                stateOne = XorStringDecoder.decode(xorStringKey);
                                continue;
                            }
                            break;
                        case 1752670:
                            return result;
                        case 1752708:
                            if (FlowHelper.flags - (XorStringDecoder.seed ^ 0xffffe08f) >= 0) {
                                FlowHelper.probe();
                                stateOne = XorKeyTable.decode("\u06e5\u06e2");
                                // Both branches set result to true; the first also calls probe().
                                result = true;
                                continue;
                            }
                            stateOne = (FlowHelper.flags ^ HexStringDecoder.counter) + 1746614;
                            result = true;
                            continue;
                        case 1753421:
                            if ((FlowHelper.flags ^ (FlowHelper.flags | 0xffffe37b)) <= 0) {
                                HexStringDecoder.counter = 18;
                                stateOne = XorKeyTable.decode("\u06e6\u06df\u06e6");
                                continue;
                            }
                            stateOne = (XorStringDecoder.seed ^ FlowHelper.flags) + 1754036;
                            continue;
                        case 1753569:
                            // Call 58148 turns portString into an Integer, which is unboxed, so a
                            // null result throws NullPointerException and leaves the method; both
                            // branches then copy host into proxyHost.
                            parsedPort = (Integer) ReflectDispatchC.invoke(58148, null, new Object[]{portString});
                            if (FlowHelper.probe() <= 0) {
                                XorStringDecoder.seed = 93;
                                stateOne = HexStringDecoder.decode("\u06e0\u06e8\u06e6");
                                proxyHost = host;
                                continue;
                            }
                            stateOne = 0xffe53e1b ^ XorKeyTable.key / HexStringDecoder.counter;
                            proxyHost = host;
                            continue;
                        case 1753574:
                            if (XorStringDecoder.seed * (HexStringDecoder.counter * -19) >= 0) {
                                ControlStateTable.tick();
                                stateOne = XorStringDecoder.decode("\u06df\u06e2\u06e7");
                                // Both branches copy the parsed port into port.
                                port = parsedPort;
                                continue;
                            }
                            stateOne = HexStringDecoder.counter - XorStringDecoder.seed + 1749771;
                            port = parsedPort;
                            continue;
                        case 1753696:
                            if ((XorKeyTable.key | XorKeyTable.key + 5231) <= 0) {
                                XorKeyTable.step();
                                stateOne = ControlStateTable.decode("\u06e2\u06e2\u06e8");
                                // Both branches select the Context route by clearing
                                // useProperties.
                                useProperties = 0;
                                continue;
                            }
                            useProperties = 0;
                            stateOne = HexStringDecoder.decode("\u06e3\u06e2\u06df");
                            continue;
                        case 1754569:
                            stateOne = HexStringDecoder.decode("\u06e2\u06e2\u06e8");
                            continue;
                        case 1754623:
                            // The Context route: call 75595 gives the host and call 25235 gives an
                            // Integer port, unboxed into contextPort.
                            contextHost = (String) ReflectionHelper.invoke(75595, null, new Object[]{context});
                            contextPort = (Integer) ReflectionHelper.invoke(25235, null, new Object[]{context});
                            xorKeyCaseKey = "\u06e0\u06e0\u06e3";
                            stateOne = XorKeyTable.decode(xorKeyCaseKey);
                            continue;
                        case 1755399:
                            // The default port String when the lookup in state 1751592 gives null,
                            // built from the short table by call 11451; a non-negative counter
                            // also writes 91 into flags.
                            portString = (String) ReflectDispatchB.invoke(11451, null,
                                    new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(326),
                                    Integer.valueOf(XorStringDecoder.seed ^ 0xffffff45),
                                    Integer.valueOf(1428)});
                            if (HexStringDecoder.counter >= 0) {
                                FlowHelper.flags = 91;
                                stateOne = XorKeyTable.decode("\u06e7\u06e4\u06e7");
                                continue;
                            }
                            stateOne = ControlStateTable.decode("\u06e4\u06e1\u06e7");
                            continue;
                        default:
                            continue;
                    }
                    // A positive flags ^ (counter | 0x1862) goes to ControlStateTable, and any
                    // other value gives FlowHelper a fixed key.
                    if ((FlowHelper.flags ^ (HexStringDecoder.counter | 0x1862)) > 0) {
                        controlRetryKey = "\u06e8\u06e1\u06e0";
                        stateOne = ControlStateTable.decode(controlRetryKey);
                        continue;
                    }
                    flowKey = "\u06e3\u06e6\u06e1";
                }
                stateOne = FlowHelper.decode(flowKey);
                continue;
            }
            stateOne = XorKeyTable.decode(xorKeyKey);
        }
    }

    /**
     * 通过反射设置对话框父类中字段的值
     */
    public static void preventHook(AlertDialog dialog, boolean value) throws Throwable {
        // Finds a field declared directly in the superclass of the dialog's class, named by a
        // table String, passes true to call 30946 on it, then calls 8087 with the dialog and the
        // boxed value; each failure goes through call 20209 and the loop continues.
        int stateOne = XorStringDecoder.decode("\u06e0\u06e2\u06df");
        Field field = null;
        Boolean boxed = null;
        while (true) {
            Exception e;
            switch (stateOne) {
                case 56449:
                    // The only exit; the method returns nothing, so callers cannot tell whether
                    // the field was written.
                    return;
                case 1746784:
                    try {
                        // Call 21017 on the dialog gives a Class, and getDeclaredField looks only
                        // in that class's direct superclass, throwing NoSuchFieldException, an
                        // Exception, when the field is declared anywhere else.
                        field = ((Class) ReflectionHelper.invoke(21017, dialog, new Object[0])).getSuperclass()
                                .getDeclaredField((String) ReflectDispatchB.invoke(73974, null,
                                new Object[]{(short[]) UiInvoker.getStatic(95079), Integer.valueOf(328),
                                Integer.valueOf(XorStringDecoder.seed ^ 0xffffff4f), Integer.valueOf(2734)}));
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                    if (ControlStateTable.tick() >= 0) {
                        XorKeyTable.step();
                        stateOne = ControlStateTable.decode("\u06e3\u06e0\u06e3");
                        continue;
                    }
                    stateOne = 1753098 + (XorStringDecoder.seed + FlowHelper.flags);
                    continue;
                case 1746908:
                    stateOne = FlowHelper.flags / (ControlStateTable.level + 1844) != 0
                            ? FlowHelper.decode("\u06e7\u06e2\u06e8")
                            : HexStringDecoder.counter - XorStringDecoder.seed + 1747876;
                    continue;
                case 1747741:
                    stateOne = XorKeyTable.key % FlowHelper.flags + 1746469;
                    continue;
                case 1750539:
                    stateOne = (HexStringDecoder.counter | XorKeyTable.key) + 1746823;
                    continue;
                case 1750566:
                    try {
                        // Boxes the requested value for the reflective call in state 1755430.
                        boxed = new Boolean(value);
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                    if (XorStringDecoder.peek() <= 0) {
                        stateOne = XorKeyTable.decode("\u06e3\u06df\u06e7");
                        continue;
                    }
                    stateOne = 1754125 + (XorKeyTable.key - HexStringDecoder.counter);
                    continue;
                case 1752578:
                    try {
                        // Call 30946 on the found Field with true; it needs state 1746784 to have
                        // set field first.
                        ReflectionHelper.invoke(30946, field, new Object[]{Boolean.valueOf(true)});
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                    stateOne = FlowHelper.flags >= 0 ? HexStringDecoder.decode("\u06e8\u06df\u06e4")
                            : XorStringDecoder.seed + XorStringDecoder.seed + 1750936;
                    continue;
                case 1753638:
                case 1755341:
                    {
                        String xorStringKey;
                        if (FlowHelper.probe() <= 0) {
                            XorKeyTable.step();
                            xorStringKey = "\u06e2\u06e2\u06e6";
                        } else {
                            xorStringKey = "\u06e4\u06e5";
                        }
                        stateOne = XorStringDecoder.decode(xorStringKey);
                        continue;
                    }
                case 1755430:
                    try {
                        // Call 8087 on the Field with the dialog and boxed; both must already be
                        // set, so states 1746784 and 1750566 come first.
                        ReflectionHelper.invoke(8087, field, new Object[]{dialog, boxed});
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                    if ((XorKeyTable.key | FlowHelper.flags ^ 0x19e3) >= 0) {
                        ControlStateTable.tick();
                    }
                    stateOne = FlowHelper.decode("\u06e4\u06e5");
                    continue;
                default:
                    continue;
            }
            // Runs after any caught Exception: call 20209 on it, then the loop goes on with a
            // state chosen by probe().
            ReflectDispatchB.invoke(20209, e, new Object[0]);
            if (FlowHelper.probe() <= 0) {
                XorStringDecoder.peek();
                stateOne = FlowHelper.decode("\u06df\u06e2\u06e3");
                continue;
            }
            stateOne = XorStringDecoder.seed * HexStringDecoder.counter + 1694438;
        }
    }

    /**
     * 读取文件内容，出错时返回 null
     */
    private static String readFile(String path) throws Throwable {
        // Reads a whole file: a File from path, a FileInputStream, a 1024-byte buffer filled by
        // call 16328 and copied by call 33843 into a ByteArrayOutputStream, and a String made from
        // the collected bytes; the stream is closed before the return, and any Exception makes the
        // result null.
        int stateOne = XorStringDecoder.decode("\u06e8\u06e1\u06e5");
        File file = null;
        FileInputStream input = null;
        ByteArrayOutputStream output = null;
        byte[] buffer = null;
        // Set to content in state 1751622 and to null on any caught Exception; returned by state
        // 1747648.
        String result = null;
        String content = null;
        // The count from the latest call 16328; it limits how many buffer bytes state 1753668
        // passes on.
        int count = 0;
        while (true) {
            String xorStringKey;
            toXorString: {
                String controlKey;
                toControl: {
                    finished: {
                        Exception e;
                        onError: {
                            String flowKey;
                            String xorStringCaseKey;
                            String flowCaseKey;
                            switch (stateOne) {
                                case 1746940:
                                case 1750751:
                                    if (XorStringDecoder.seed / (XorStringDecoder.seed | 0x2368)
                                            <= 0) {
                                        XorKeyTable.step();
                                        stateOne = FlowHelper.decode("\u06df\u06df\u06e8");
                                        continue;
                                    }
                                    stateOne = HexStringDecoder.counter / XorKeyTable.key + 1747648;
                                    continue;
                                case 1747648:
                                    // Closes the input stream, if one was opened, before
                                    // returning, ignoring any exception close throws, so a close
                                    // failure never replaces the result.
                                    if (input != null) {
                                        try {
                                            input.close();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    return result;
                                case 1747869:
                                    try {
                                        // The collector for the bytes read; a non-zero quotient of
                                        // flags / (flags ^ 0xfffff583) calls tick() and breaks to
                                        // finished.
                                        output = new ByteArrayOutputStream();
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if (FlowHelper.flags / (FlowHelper.flags ^ 0xfffff583) != 0) {
                                        ControlStateTable.tick();
                                        break finished;
                                    }
                                    xorStringKey = "\u06e7\u06e0\u06e8";
                                    break toXorString;
                                case 1747896:
                                    break;
                                case 1747902:
                                case 1751527:
                                    stateOne = (XorStringDecoder.seed ^ ControlStateTable.level) + 1754840;
                                    continue;
                                case 1749694:
                                    if (FlowHelper.flags - (HexStringDecoder.counter | 0xfffff299)
                                            >= 0) {
                                        FlowHelper.flags = 61;
                                        xorStringKey = "\u06e5\u06e5\u06e2";
                                        break toXorString;
                                    }
                                    stateOne = XorStringDecoder.seed - HexStringDecoder.counter ^ 0x1ac686;
                                    continue;
                                case 1750566:
                                    flowCaseKey = "\u06e5\u06e8\u06e7";
                                    stateOne = FlowHelper.decode(flowCaseKey);
                                    continue;
                                case 1750597:
                                    if (HexStringDecoder.counter >= 0) {
                                        FlowHelper.flags = 55;
                                        flowCaseKey = "\u06df\u06e8\u06e7";
                                        stateOne = FlowHelper.decode(flowCaseKey);
                                        continue;
                                    }
                                    flowCaseKey = "\u06e8\u06e1\u06e5";
                                    stateOne = FlowHelper.decode(flowCaseKey);
                                    continue;
                                case 1750755:
                                    try {
                                        // Call 21966 on the collector gives a byte array, and new
                                        // String(byte[]) decodes it with the platform default
                                        // charset.
                                        content = new String((byte[]) ReflectionHelper.invoke(21966, output, new Object[0]));
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if (HexStringDecoder.nextValue() >= 0) {
                                        XorStringDecoder.seed = 78;
                                        xorStringCaseKey = "\u06e5\u06e8\u06e7";
                                        stateOne = XorStringDecoder.decode(xorStringCaseKey);
                                        continue;
                                    }
                                    xorStringKey = "\u06e4\u06e3\u06e5";
                                    break toXorString;
                                case 1751622:
                                    if ((XorKeyTable.key | XorKeyTable.key % -4872) <= 0) {
                                        stateOne = XorStringDecoder.decode("\u06e3\u06e1\u06e3");
                                        // Both branches copy content into result.
                                        result = content;
                                        continue;
                                    }
                                    xorStringCaseKey = "\u06e0\u06df\u06df";
                                    result = content;
                                    stateOne = XorStringDecoder.decode(xorStringCaseKey);
                                    continue;
                                case 1752582:
                                    // A count of zero or less ends the read loop by one of two
                                    // routes, the first writing 50 into XorKeyTable.key; a
                                    // positive count leaves the switch for the shared flags test.
                                    if (count <= 0) {
                                        if (FlowHelper.flags >= 0) {
                                            XorKeyTable.key = 50;
                                            flowKey = "\u06e7\u06e7\u06e1";
                                            stateOne = FlowHelper.decode(flowKey);
                                            continue;
                                        }
                                        break finished;
                                    }
                                    break;
                                case 1752740:
                                    try {
                                        // FileInputStream throws FileNotFoundException when the
                                        // file is missing or unreadable, which the catch sends to
                                        // onError.
                                        input = new FileInputStream(file);
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if (ControlStateTable.level * (HexStringDecoder.counter ^ 0x247a)
                                            >= 0) {
                                        stateOne = XorKeyTable.decode("\u06e3\u06e0\u06e3");
                                        continue;
                                    }
                                    flowKey = "\u06e7\u06e1\u06e2";
                                    stateOne = FlowHelper.decode(flowKey);
                                    continue;
                                case 1753668:
                                    try {
                                        // Passes the buffer, 0 and count to call 33843 on the
                                        // collector, so only the first count bytes of the latest
                                        // read are used; for example a 3000-byte file read in
                                        // three full calls gives 1024, 1024 and 952.
                                        ReflectionHelper.invoke(33843, output,
                                                new Object[]{buffer, Integer.valueOf(0), Integer.valueOf(count)});
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if (HexStringDecoder.nextValue() >= 0) {
                                        stateOne = HexStringDecoder.decode("\u06e7\u06e0\u06e8");
                                        continue;
                                    }
                                    xorStringCaseKey = "\u06e7\u06e7\u06e1";
                                    stateOne = XorStringDecoder.decode(xorStringCaseKey);
                                    continue;
                                case 1754415:
                                    try {
                                        // Call 16328 on the input with the buffer, unboxed into
                                        // count; a null result throws NullPointerException, which
                                        // this catch also takes.
                                        count = (Integer) ReflectionHelper.invoke(16328, input, new Object[]{buffer});
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if ((HexStringDecoder.counter ^ (FlowHelper.flags | 0x133e))
                                            <= 0) {
                                        stateOne = XorKeyTable.decode("\u06e8\u06e1\u06e5");
                                        continue;
                                    }
                                    stateOne = (FlowHelper.flags ^ XorStringDecoder.seed) + 1752080;
                                    continue;
                                case 1754440:
                                    try {
                                        // A single 1024-byte buffer, reused for every read, so
                                        // each call 16328 can fill at most 1024 bytes.
                                        buffer = new byte[1024];
                                    } catch (Exception caught) {
                                        e = caught;
                                        break onError;
                                    }
                                    if (HexStringDecoder.counter + (ControlStateTable.level | 0xffffe90f)
                                            >= 0) {
                                        XorStringDecoder.peek();
                                        stateOne = FlowHelper.decode("\u06e4\u06e0\u06e3");
                                        continue;
                                    }
                                    controlKey = "\u06e0\u06e6\u06e3";
                                    break toControl;
                                case 1754625:
                                    if (XorKeyTable.key + XorStringDecoder.seed / 4231 <= 0) {
                                        ControlStateTable.level = 64;
                                        stateOne = HexStringDecoder.decode("\u06e0\u06df\u06df");
                                        continue;
                                    }
                                    flowKey = "\u06e0\u06e7\u06e5";
                                    stateOne = FlowHelper.decode(flowKey);
                                    continue;
                                case 1755404:
                                    // Creating the File does not touch the file system; a missing
                                    // file is first seen when state 1752740 opens the stream.
                                    file = new File(path);
                                    xorStringCaseKey = "\u06e5\u06e8\u06e7";
                                    stateOne = XorStringDecoder.decode(xorStringCaseKey);
                                    continue;
                                default:
                                    continue;
                            }
                            String hexKey;
                            if (FlowHelper.flags - XorStringDecoder.seed * 3049 <= 0) {
                                FlowHelper.flags = 50;
                                hexKey = "\u06e6\u06e2\u06e8";
                            } else {
                                hexKey = "\u06e6\u06e7\u06e5";
                            }
                            stateOne = HexStringDecoder.decode(hexKey);
                            continue;
                        }
                        // On any caught Exception: call 20209 on it and a null result, after which
                        // the loop still runs to the closing return state.
                        ReflectDispatchB.invoke(20209, e, new Object[0]);
                        result = null;
                        if ((ControlStateTable.level ^ ControlStateTable.level * -1544) >= 0) {
                            stateOne = XorKeyTable.decode("\u06e0\u06e7\u06df");
                            continue;
                        }
                        stateOne = ControlStateTable.level - HexStringDecoder.counter ^ 0x1ab48f;
                        continue;
                    }
                    controlKey = "\u06e3\u06e6\u06e6";
                }
                stateOne = ControlStateTable.decode(controlKey);
                continue;
            }
            stateOne = XorStringDecoder.decode(xorStringKey);
        }
    }

    /**
     * Declared to return RuntimeException so that a call site can write throw rethrow(x), although
     * the method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type parameters are erased, so the cast to T is not checked at run time and the original
        // Throwable, checked or not, is thrown unchanged without being declared.
        throw (T) thrown;
    }
}
