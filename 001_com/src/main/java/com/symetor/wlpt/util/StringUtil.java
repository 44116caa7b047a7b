package com.symetor.wlpt.util;

import java.util.Calendar;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;

/**
 * This class holds getCurTime, which interprets a fixed int table over a value stack and numbered
 * local slots. Each case pops its inputs in the reverse of the order they were pushed.
 */
public class StringUtil {

    /**
     * Builds the current time as a string by running an encoded instruction
     * table on a frame.
     */
    public static String getCurTime() {
        // The table never holds more than three stack entries at once and uses local slots 0
        // through 7. Any new steps or slots have to fit within these two arguments.
        Frame frame = new Frame(3, 8);
        // The table runs in this order. It creates one Calendar into local 0 and fills locals 1 to
        // 6 with empty strings. It builds six parts from Calendar.get with field arguments 1, 2,
        // 5, 11, 12 and 13, and cuts parts 2 to 6 to their last two characters. It then joins all
        // six, with pushed separator literals between them, into local 7 and returns that. A word
        // that follows a load or store opcode is a slot operand, not an opcode.
        int[] code = {1570658977, -1230966431, 0, 192259536, 1002703941, 1, 1885529525, 1775557614, 2, 585539826,
                -2007198512, 3, -1669760220, 867102583, 4, 184592778, 867102583, 5, 930010711, 867102583, 6, 424023709,
                -70193368, -215482222, -2072085722, 0, 216605958, -299817582, -351242892, -234962831, 1002703941, 1,
                424023709, -70193368, 497366842, -74723420, -2072085722, 0, 871355950, -645571046, 216605958,
                1808205068, -1974625281, 320069323, 1775557614, 2, 1029130860, 2, 1029130860, 2, 751861276, 871355950,
                1783481906, -2055226544, 1775557614, 2, 424023709, -70193368, 566197529, 946065686, -2072085722, 0,
                -697236311, 1089724988, -920933735, -223793016, -2007198512, 3, -1262560423, 3, -1262560423, 3,
                265931498, 871355950, 1783481906, 2087017084, -2007198512, 3, 424023709, -70193368, -2126769204,
                387747227, -2072085722, 0, -1224557747, -310457738, 1089393652, 726110523, 867102583, 4, -172513674, 4,
                -172513674, 4, -906607864, 871355950, 1783481906, -199918043, 867102583, 4, 424023709, -70193368,
                -1037159816, 1413584445, -2072085722, 0, 1858283624, 1062833230, 190973051, -1778172169, 867102583, 5,
                -172513674, 5, -172513674, 5, 1481163587, 871355950, 1783481906, 1730440253, 867102583, 5, 424023709,
                -70193368, 1782915717, 2046485525, -2072085722, 0, 309110073, -1431391564, -1208347550, -864510803,
                867102583, 6, -172513674, 6, -172513674, 6, -2100559301, 871355950, 1783481906, -240113120, 867102583,
                6, 424023709, -70193368, 1523037261, 1, 291772234, -146132080, -1661166255, 493664782, 1029130860, 2,
                -393747903, 479239650, 1080638871, -1262560423, 3, -396111396, 1376373952, 1130219244, -172513674, 4,
                -1139675256, -595637581, -619365483, -172513674, 5, 1900201264, -1170696578, 1408890036, -172513674, 6,
                1381201927, -1914450755, 867102583, 7, -172513674, 7, 1334219385};
        // Execution starts at word 0, the Calendar creation. Every case moves pc forward by one,
        // or by two when it reads an operand.
        int pc = 0;
        // The only exit is the return in case 1334219385, which is the last word of the table. A
        // failing cast, substring or Calendar call ends the method with that exception instead.
        while (true) {
            // Each word is matched against the case labels. Several labels share one behaviour and
            // differ only in value, so the table may use any of them for that step.
            int op = code[pc];
            switch (op) {
                case 1570658977: {
                    // This is the only Calendar created. Every later field read loads it back from
                    // local 0, so all six parts come from the same instant and cannot disagree
                    // when a value rolls over between reads.
                    Object obj = Calendar.getInstance();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // This empty string, and those pushed by the other "" cases, only pre-fill locals
                // 1 to 6. Each slot is overwritten before it is first read.
                case 192259536: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // This copies the top entry. The table uses it right after the placeholder push,
                // so the constructor cases have two entries to discard.
                case -70193368: {
                    frame.push(frame.peek());
                    pc++;
                    break;
                }
                // This pops into the slot named by the next word, so pc skips that operand.
                // Storing the trimmed text back into the same slot replaces the untrimmed part.
                case 1775557614: {
                    GenericObject obj = frame.pop();
                    frame.setLocal(code[pc+1], obj);
                    pc += 2;
                    break;
                }
                case 216605958: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(1);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1230966431: {
                    GenericObject obj = frame.pop();
                    frame.setLocal(code[pc+1], obj);
                    pc += 2;
                    break;
                }
                case 424023709: {
                    Object obj = new StubObject("java.lang.StringBuilder");
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1669760220: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -2126769204: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("MA==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 309110073: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(13);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // This pushes the slot named by the next word without clearing it. The trimming
                // sequence loads the same slot twice: once as the substring target and once to
                // take its length.
                case -1262560423: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                case 1782915717: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("MA==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 871355950: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 867102583: {
                    GenericObject obj = frame.pop();
                    frame.setLocal(code[pc+1], obj);
                    pc += 2;
                    break;
                }
                // This is the same last-two-characters cut as the other substring cases. The
                // popped int is the start index and the string beneath it is the target.
                case 2087017084: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).substring(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 265931498: {
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).length();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1885529525: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -2055226544: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).substring(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // The int is popped first, then the builder. StringBuilder.append returns the same
                // builder, so the pushed entry refers to the builder that was appended to, and
                // later appends keep extending it.
                case -1974625281: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1431391564: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((Calendar)obj).get(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -595637581: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("Og==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // The placeholder and its copy pushed just before are popped unread. The net
                // effect is one fresh empty builder on the stack, which collects part 1.
                case -215482222: {
                    Object obj = new StringBuilder();
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -920933735: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -172513674: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                // The appended text is popped first, then the builder. The order of appends in the
                // table fixes the order of parts and separators in the result.
                case -396111396: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1858283624: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(12);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // This turns the joined builder into the result string before it is stored in
                // local 7.
                case -1914450755: {
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1523037261: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                case -234962831: {
                    // This converts the part 1 builder to a String before it is stored in local 1.
                    // A later String.valueOf and builder seed need it as text.
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1778172169: {
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 566197529: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("MA==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1730440253: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).substring(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // The seed string is popped first, then the placeholder pair beneath it is
                // discarded unread. That leaves one builder that already holds the seed. Cases
                // 946065686, 2046485525, 1413584445, -74723420 and -146132080 follow the same
                // shape.
                case 387747227: {
                    Object param = frame.pop().getObject();
                    Object param2 = new StringBuilder((String)param);
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1208347550: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // Local 1 already holds a String, so the text passed on is the same. This part
                // seeds the final builder and, unlike parts 2 to 6, is used without trimming.
                case 291772234: {
                    Object param = String.valueOf((Object)frame.pop().getObject());
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -146132080: {
                    Object param = frame.pop().getObject();
                    Object param2 = new StringBuilder((String)param);
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -74723420: {
                    Object param = frame.pop().getObject();
                    Object param2 = new StringBuilder((String)param);
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1037159816: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("MA==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 184592778: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 479239650: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("LQ==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1139675256: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1661166255: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("LQ==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1376373952: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("IA==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1170696578: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("Og==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1900201264: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // Local 7 was loaded back just before this word. Its value is cast to String and
                // returned as the method's result.
                case 1334219385: {
                    Object obj = frame.pop().getObject();
                    return (String)obj;
                }
                case 190973051: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 726110523: {
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -1224557747: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(11);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 497366842: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("MA==");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1062833230: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((Calendar)obj).get(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1413584445: {
                    Object param = frame.pop().getObject();
                    Object param2 = new StringBuilder((String)param);
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1089393652: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -864510803: {
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 493664782: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 751861276: {
                    Object param = frame.pop().getObject();
                    Object objRet = ((String)param).length();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 320069323: {
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -2100559301: {
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).length();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -906607864: {
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).length();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1481163587: {
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).length();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -2072085722: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                case 1029130860: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                case -2007198512: {
                    GenericObject obj = frame.pop();
                    frame.setLocal(code[pc+1], obj);
                    pc += 2;
                    break;
                }
                case 1002703941: {
                    GenericObject obj = frame.pop();
                    frame.setLocal(code[pc+1], obj);
                    pc += 2;
                    break;
                }
                case -697236311: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(5);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // The field argument is popped first, then the Calendar beneath it. Calendar.get
                // returns an int, which is boxed into objRet and unboxed again for setInt.
                case -645571046: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((Calendar)obj).get(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -310457738: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((Calendar)obj).get(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -299817582: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((Calendar)obj).get(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1089724988: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((Calendar)obj).get(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(((Integer)objRet).intValue());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -619365483: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -393747903: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1080638871: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1130219244: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1381201927: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 1408890036: {
                    Object param = frame.pop().getObject();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(((String)param));
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -351242892: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((StringBuilder)obj).append(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // Here substring(length - 2) keeps the last two characters; a 4-character string
                // gives substring(2). A string shorter than 2 gives a negative index, and
                // substring throws StringIndexOutOfBoundsException.
                case -240113120: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).substring(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -199918043: {
                    int param = frame.pop().getInt();
                    Object obj = frame.pop().getObject();
                    Object objRet = ((String)obj).substring(param);
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(objRet);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case -223793016: {
                    Object obj = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(obj);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 585539826: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 930010711: {
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setString("");
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 946065686: {
                    Object param = frame.pop().getObject();
                    Object param2 = new StringBuilder((String)param);
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                case 2046485525: {
                    Object param = frame.pop().getObject();
                    Object param2 = new StringBuilder((String)param);
                    frame.pop();
                    frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setObject(param2);
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // The right operand is popped first, so the result is left minus right. In the
                // table's order that is length minus 2, so a 3-character string gives 1.
                case 1783481906: {
                    GenericObject right = frame.pop();
                    GenericObject left = frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(left.getInt() - right.getInt());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // This is used once, to add 1 to the value read with field argument 2 before it is
                // appended. A read of 0 is appended as 1.
                case 1808205068: {
                    GenericObject right = frame.pop();
                    GenericObject left = frame.pop();
                    GenericObject tmpObj = new GenericObject();
                    tmpObj.setInt(left.getInt() + right.getInt());
                    frame.push(tmpObj);
                    pc++;
                    break;
                }
                // An unmatched word falls through here without moving pc, so the loop reads the
                // same word again and never ends. Every word the table can reach as an opcode
                // needs its own case.
                default: {
                    break;
                }
            }
        }
    }
}
