/*
 * Static helpers for tagged message strings: they read or overwrite the first occurrence of a
 * named element, escape element text, build an error response from a request's REQUEST_SN, CUST_ID
 * and TX_CODE, make request serial numbers, and move text through GB18030. getCurTime and
 * setElementFromUrlencode do their work by interpreting an int table over a runtime Frame. Each
 * int is an opcode handled by a switch case that pushes, pops or stores GenericObject values, and
 * some opcodes read the next entry as an operand. errMsg reaches getElement through getSN,
 * getCustomerId and getTxcode, and hidePassword goes through setElement. The only shared state is
 * requestSnSeq, which only the synchronized makeRequestSn touches.
 */
package com.symetor.wlpt.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Calendar;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import caldetor.runtime.Exp;
import com.symetor.wlpt.log.WlptLogger;

/**
 * Every member is static, so the class is used without instances, and its one mutable field is the
 * request counter.
 */
public class StringUtil {

    /**
     * Builds the current time as a string by running an encoded instruction
     * table on a frame.
     */
    public static String getCurTime() {
        // Every value the cases handle lives in this frame, either on its operand stack through
        // push, pop and peek or in numbered local slots through setLocal and getLocal; this table
        // uses slots 0 to 7.
        Frame frame = new Frame(3, 8);
        // An entry is read as an opcode, except that an opcode whose case reads code[pc+1] owns
        // the next entry as its operand; in this table every operand is a local slot number.
        // Execution starts at index 0.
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
        // pc indexes the next entry to run: cases that take no operand add 1, and cases that read
        // an operand add 2 so that the operand is never run as an opcode.
        int pc = 0;
        // The loop has no exit test. Control leaves only through the return case or through an
        // exception thrown by a case, and nothing in this method catches such an exception.
        while (true) {
            // Several different opcode values share one behaviour, so the same stack action
            // appears below under different case labels.
            switch (code[pc]) {
                // Calendar.getInstance gives a calendar set to the current moment in the default
                // time zone. Like every stack value here, it is wrapped in a GenericObject.
                case 1570658977: {
                    Object calendar = Calendar.getInstance();
                    GenericObject result = new GenericObject();
                    result.setObject(calendar);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes a fixed string constant through setString. Constant cases hold their
                // value in the case itself rather than in the table.
                case 192259536: {
                    GenericObject constant = new GenericObject();
                    constant.setString("");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes whatever peek returns without popping it, so the top value then fills two
                // stack entries; constructor cases later discard such a pair.
                case -70193368: {
                    frame.push(frame.peek());
                    pc++;
                    break;
                }
                // Store: pops the top entry into the local slot given by the operand. Slots keep
                // their values until overwritten, so later loads can read them any number of
                // times.
                case 1775557614: {
                    GenericObject local = frame.pop();
                    frame.setLocal(code[pc+1], local);
                    pc += 2;
                    break;
                }
                // Pushes the int 1, which later add or subtract cases can combine with another int
                // on the stack.
                case 216605958: {
                    GenericObject constant = new GenericObject();
                    constant.setInt(1);
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Same store behaviour as the other pop-into-slot cases; the operand at code[pc+1]
                // picks the slot.
                case -1230966431: {
                    GenericObject local = frame.pop();
                    frame.setLocal(code[pc+1], local);
                    pc += 2;
                    break;
                }
                // Pushes a StubObject named after StringBuilder instead of a real builder. The
                // builder-constructing cases pop two entries beneath their argument, which is
                // where this placeholder and its duplicate sit, and then push the real
                // StringBuilder.
                case 424023709: {
                    Object stub = new StubObject("java.lang.StringBuilder");
                    GenericObject result = new GenericObject();
                    result.setObject(stub);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes another fixed string constant through setString.
                case -1669760220: {
                    GenericObject constant = new GenericObject();
                    constant.setString("");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString, for later
                // cases to use as a builder's initial text or as an appended piece.
                case -2126769204: {
                    GenericObject constant = new GenericObject();
                    constant.setString("MA==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the Calendar.SECOND field number; a following get case pops it together
                // with the calendar beneath it.
                case 309110073: {
                    GenericObject constant = new GenericObject();
                    constant.setInt(Calendar.SECOND);
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Load: pushes the value held in the operand's local slot without clearing the
                // slot.
                case -1262560423: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                case 1782915717: {
                    GenericObject constant = new GenericObject();
                    constant.setString("MA==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the int 2 for a later arithmetic case.
                case 871355950: {
                    GenericObject constant = new GenericObject();
                    constant.setInt(2);
                    frame.push(constant);
                    pc++;
                    break;
                }
                case 867102583: {
                    GenericObject local = frame.pop();
                    frame.setLocal(code[pc+1], local);
                    pc += 2;
                    break;
                }
                // Pops the begin index first and the string second, so the string must have been
                // pushed before the index. For source "123" and index 1 the result is "23"; an
                // index below 0 or above the length throws StringIndexOutOfBoundsException, which
                // ends the method.
                case 2087017084: {
                    int beginIndex = frame.pop().getInt();
                    Object source = frame.pop().getObject();
                    Object part = ((String)source).substring(beginIndex);
                    GenericObject result = new GenericObject();
                    result.setObject(part);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pops a string and pushes its length as an int, so the length can take part in
                // the add and subtract cases. A value that is not a String throws
                // ClassCastException.
                case 265931498: {
                    int length = ((String)frame.pop().getObject()).length();
                    GenericObject result = new GenericObject();
                    result.setInt(length);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes a fixed string constant through setString.
                case 1885529525: {
                    GenericObject constant = new GenericObject();
                    constant.setString("");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Substring from a popped index, with the same pop order as the other single-index
                // substring cases: index first, string second.
                case -2055226544: {
                    int beginIndex = frame.pop().getInt();
                    Object source = frame.pop().getObject();
                    Object part = ((String)source).substring(beginIndex);
                    GenericObject result = new GenericObject();
                    result.setObject(part);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Appends an int: pops the int, then the builder beneath it. StringBuilder.append
                // returns the same builder, so the pushed result is that builder with the decimal
                // digits added.
                case -1974625281: {
                    int appended = frame.pop().getInt();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append(appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Calendar.get: pops the field number, then the calendar, and pushes the field's
                // current value as an int.
                case -1431391564: {
                    int field = frame.pop().getInt();
                    Object calendar = frame.pop().getObject();
                    int value = ((Calendar)calendar).get(field);
                    GenericObject result = new GenericObject();
                    result.setInt(value);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes a fixed string constant through setString.
                case -595637581: {
                    GenericObject constant = new GenericObject();
                    constant.setString("Og==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // No-argument builder construction: the two pops remove the placeholder pushed by
                // the stub case and its duplicate, and the new empty StringBuilder takes their
                // place.
                case -215482222: {
                    Object builder = new StringBuilder();
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Int append with the same pop order as the other int appends; the builder must be
                // directly under the int.
                case -920933735: {
                    int appended = frame.pop().getInt();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append(appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Load from the operand's slot onto the stack.
                case -172513674: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                // Appends a string: pops the string, then the builder. A null string is appended
                // as the four characters of "null", following StringBuilder.append(String).
                case -396111396: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the Calendar.MINUTE field number for a following get case.
                case 1858283624: {
                    GenericObject constant = new GenericObject();
                    constant.setInt(Calendar.MINUTE);
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Replaces the builder on top with its current text as a String. The builder
                // itself is no longer on the stack afterwards.
                case -1914450755: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Load from the operand's slot onto the stack.
                case 1523037261: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                // Builder-to-String conversion, the same as the other toString cases.
                case -234962831: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder-to-String conversion, so that later string cases such as length and
                // substring can take the text.
                case -1778172169: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case 566197529: {
                    GenericObject constant = new GenericObject();
                    constant.setString("MA==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Substring from a popped index; the index must lie between 0 and the string's
                // length inclusive.
                case 1730440253: {
                    int beginIndex = frame.pop().getInt();
                    Object source = frame.pop().getObject();
                    Object part = ((String)source).substring(beginIndex);
                    GenericObject result = new GenericObject();
                    result.setObject(part);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder construction with initial text: pops the text, then discards the
                // placeholder pair beneath it. new StringBuilder(null) throws
                // NullPointerException, so the text must be non-null.
                case 387747227: {
                    Object initial = frame.pop().getObject();
                    Object builder = new StringBuilder((String)initial);
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Int append onto the builder beneath the popped int.
                case -1208347550: {
                    int appended = frame.pop().getInt();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append(appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String.valueOf on the popped object: a null object becomes "null", and any other
                // object becomes its toString result.
                case 291772234: {
                    Object string = String.valueOf(frame.pop().getObject());
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder construction with initial text, taking three stack entries and leaving
                // one.
                case -146132080: {
                    Object initial = frame.pop().getObject();
                    Object builder = new StringBuilder((String)initial);
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder construction with initial text, taking three stack entries and leaving
                // one.
                case -74723420: {
                    Object initial = frame.pop().getObject();
                    Object builder = new StringBuilder((String)initial);
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case -1037159816: {
                    GenericObject constant = new GenericObject();
                    constant.setString("MA==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes a fixed string constant through setString.
                case 184592778: {
                    GenericObject constant = new GenericObject();
                    constant.setString("");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case 479239650: {
                    GenericObject constant = new GenericObject();
                    constant.setString("LQ==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case -1139675256: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case -1661166255: {
                    GenericObject constant = new GenericObject();
                    constant.setString("LQ==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case 1376373952: {
                    GenericObject constant = new GenericObject();
                    constant.setString("IA==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case -1170696578: {
                    GenericObject constant = new GenericObject();
                    constant.setString("Og==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // String append; the builder pushed back is the same object that was popped.
                case 1900201264: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // The only normal exit: the top entry must hold a String, otherwise the cast
                // throws ClassCastException. Entries still below it are simply dropped together
                // with the frame.
                case 1334219385: {
                    return (String)frame.pop().getObject();
                }
                // Int append onto the builder beneath the popped int.
                case 190973051: {
                    int appended = frame.pop().getInt();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append(appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder-to-String conversion.
                case 726110523: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the Calendar.HOUR_OF_DAY field number; get returns it on the 24-hour
                // scale from 0 to 23.
                case -1224557747: {
                    GenericObject constant = new GenericObject();
                    constant.setInt(Calendar.HOUR_OF_DAY);
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes the string literal written in this case through setString.
                case 497366842: {
                    GenericObject constant = new GenericObject();
                    constant.setString("MA==");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Calendar.get with the field number on top and the calendar beneath it.
                case 1062833230: {
                    int field = frame.pop().getInt();
                    Object calendar = frame.pop().getObject();
                    int value = ((Calendar)calendar).get(field);
                    GenericObject result = new GenericObject();
                    result.setInt(value);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder construction with initial text, taking three stack entries and leaving
                // one.
                case 1413584445: {
                    Object initial = frame.pop().getObject();
                    Object builder = new StringBuilder((String)initial);
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Int append onto the builder beneath the popped int.
                case 1089393652: {
                    int appended = frame.pop().getInt();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append(appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder-to-String conversion.
                case -864510803: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case 493664782: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the length of the popped string. Combined with the push-2 and subtract
                // cases it gives length minus 2, for example 4 for a string of length 6.
                case 751861276: {
                    int length = ((String)frame.pop().getObject()).length();
                    GenericObject result = new GenericObject();
                    result.setInt(length);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder-to-String conversion.
                case 320069323: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the length of the popped string as an int.
                case -2100559301: {
                    int length = ((String)frame.pop().getObject()).length();
                    GenericObject result = new GenericObject();
                    result.setInt(length);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the length of the popped string as an int.
                case -906607864: {
                    int length = ((String)frame.pop().getObject()).length();
                    GenericObject result = new GenericObject();
                    result.setInt(length);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes the length of the popped string as an int.
                case 1481163587: {
                    int length = ((String)frame.pop().getObject()).length();
                    GenericObject result = new GenericObject();
                    result.setInt(length);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Load from the operand's slot onto the stack.
                case -2072085722: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                // Load from the operand's slot onto the stack.
                case 1029130860: {
                    frame.push(frame.getLocal(code[pc+1]));
                    pc += 2;
                    break;
                }
                // Store from the stack into the operand's slot.
                case -2007198512: {
                    GenericObject local = frame.pop();
                    frame.setLocal(code[pc+1], local);
                    pc += 2;
                    break;
                }
                // Store from the stack into the operand's slot.
                case 1002703941: {
                    GenericObject local = frame.pop();
                    frame.setLocal(code[pc+1], local);
                    pc += 2;
                    break;
                }
                // Pushes the Calendar.DAY_OF_MONTH field number; get returns that field starting
                // from 1 for the first day.
                case -697236311: {
                    GenericObject constant = new GenericObject();
                    constant.setInt(Calendar.DAY_OF_MONTH);
                    frame.push(constant);
                    pc++;
                    break;
                }
                // The field argument is popped first, then the Calendar beneath it.
                case -645571046: {
                    int field = frame.pop().getInt();
                    Object calendar = frame.pop().getObject();
                    int value = ((Calendar)calendar).get(field);
                    GenericObject result = new GenericObject();
                    result.setInt(value);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Calendar.get with the same pop order as the other get cases.
                case -310457738: {
                    int field = frame.pop().getInt();
                    Object calendar = frame.pop().getObject();
                    int value = ((Calendar)calendar).get(field);
                    GenericObject result = new GenericObject();
                    result.setInt(value);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Calendar.get with the same pop order as the other get cases.
                case -299817582: {
                    int field = frame.pop().getInt();
                    Object calendar = frame.pop().getObject();
                    int value = ((Calendar)calendar).get(field);
                    GenericObject result = new GenericObject();
                    result.setInt(value);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Calendar.get with the same pop order as the other get cases.
                case 1089724988: {
                    int field = frame.pop().getInt();
                    Object calendar = frame.pop().getObject();
                    int value = ((Calendar)calendar).get(field);
                    GenericObject result = new GenericObject();
                    result.setInt(value);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case -619365483: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case -393747903: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case 1080638871: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case 1130219244: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case 1381201927: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // String append onto the builder beneath the popped string.
                case 1408890036: {
                    Object appended = frame.pop().getObject();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append((String)appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Int append onto the builder beneath the popped int.
                case -351242892: {
                    int appended = frame.pop().getInt();
                    Object target = frame.pop().getObject();
                    Object builder = ((StringBuilder)target).append(appended);
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Substring from a popped index; if the index equals the length, the result is
                // empty.
                case -240113120: {
                    int beginIndex = frame.pop().getInt();
                    Object source = frame.pop().getObject();
                    Object part = ((String)source).substring(beginIndex);
                    GenericObject result = new GenericObject();
                    result.setObject(part);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Substring from a popped index; the index must lie between 0 and the length
                // inclusive.
                case -199918043: {
                    int beginIndex = frame.pop().getInt();
                    Object source = frame.pop().getObject();
                    Object part = ((String)source).substring(beginIndex);
                    GenericObject result = new GenericObject();
                    result.setObject(part);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder-to-String conversion.
                case -223793016: {
                    Object string = ((StringBuilder)frame.pop().getObject()).toString();
                    GenericObject result = new GenericObject();
                    result.setObject(string);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Pushes a fixed string constant through setString.
                case 585539826: {
                    GenericObject constant = new GenericObject();
                    constant.setString("");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Pushes a fixed string constant through setString.
                case 930010711: {
                    GenericObject constant = new GenericObject();
                    constant.setString("");
                    frame.push(constant);
                    pc++;
                    break;
                }
                // Builder construction with initial text, taking three stack entries and leaving
                // one.
                case 946065686: {
                    Object initial = frame.pop().getObject();
                    Object builder = new StringBuilder((String)initial);
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Builder construction with initial text, taking three stack entries and leaving
                // one.
                case 2046485525: {
                    Object initial = frame.pop().getObject();
                    Object builder = new StringBuilder((String)initial);
                    frame.pop();
                    frame.pop();
                    GenericObject result = new GenericObject();
                    result.setObject(builder);
                    frame.push(result);
                    pc++;
                    break;
                }
                // Subtract: the first pop is the right operand, so the deeper entry is the
                // minuend. With 5 pushed before 2 the result is 3, and a length smaller than the
                // subtrahend gives a negative int.
                case 1783481906: {
                    GenericObject right = frame.pop();
                    GenericObject left = frame.pop();
                    GenericObject result = new GenericObject();
                    result.setInt(left.getInt() - right.getInt());
                    frame.push(result);
                    pc++;
                    break;
                }
                // Add: pops right, then left, and pushes their int sum, for example 1 plus 9
                // giving 10.
                case 1808205068: {
                    GenericObject right = frame.pop();
                    GenericObject left = frame.pop();
                    GenericObject result = new GenericObject();
                    result.setInt(left.getInt() + right.getInt());
                    frame.push(result);
                    pc++;
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    // The method body runs as an instruction sequence on an interpreter frame.
    // An exception caught at an instruction is stored on the frame and control
    // jumps to the handler dispatch at index 124.
    public static String setElementFromUrlencode(String text, String name, String value)
    {
        // Frame setup and interpretation both sit inside this try, so a failure while building the
        // frame leaves the method the same way as one raised by an instruction.
        try
        {
            // The frame holds the operand stack and the local slots. The three parameters take
            // slots 0 to 2, and the table uses further slots up to 8 for intermediate values.
            Frame frame = new Frame(5, 9);
            // Parameters are wrapped as they are, with no null check; a null text, name or value
            // only fails when a case later dereferences it.
            GenericObject textObj = new GenericObject();
            textObj.setObject(text);
            frame.setLocal(0, textObj);
            GenericObject nameObj = new GenericObject();
            nameObj.setObject(name);
            frame.setLocal(1, nameObj);
            GenericObject valueObj = new GenericObject();
            valueObj.setObject(value);
            frame.setLocal(2, valueObj);
            // Operands after jump and branch opcodes are absolute indices into this array, and
            // operands after load and store opcodes are local slot numbers.
            int code[] = {
                -1196443683, 0, -517380906, 2024491728, 1983032097, 0, -1869167159, 13, -1726544068, 3, 
                599105038, 3, -1725287166, 1235720475, 93584312, 0, 90506893, -788369560, 5344349, 23, 
                1384151086, 0, 162034597, -1631062432, 0, -2113686451, 3, 2101904889, 347105344, 1079746748, 
                716071720, -72876582, 1, -173114946, -903061720, -708633557, 1126027052, 1624463640, 4, 2043115647, 
                289520470, -135264676, 482462279, 574601050, 1, 1426707827, -1832565095, -1305530906, 1247894762, 1049859158, 
                5, -353391929, 0, -1932492522, 4, -1112412921, -1717333147, 6, 1154499000, 0, 
                356317089, 5, 2040014728, -171868070, 7, -1233544803, 6, -1168272287, 687456981, 108, 
                1450280007, 7, 204148410, 6, -1466735646, 108, -1084113991, 497858778, -375008936, 0, 
                1932803398, 1117474428, 6, 353709538, -534784, -996659863, -874844880, 4, -1490664687, -1872221467, 
                2, 804253764, 827311947, 5, 644504067, -1879879263, 0, 280960150, 7, 1670231670, 
                5, -372562818, -92425180, 1952114112, 820552867, 178393851, -590526999, 3, -193423376, 3, 
                14139237, 2005051237, 1606081129, 3, 753218178, 121, -200799109, 8, -1643073504, 8, 
                1897848276, -1271806814, 3, 1076573101, 852537164
            };
            // Interpretation begins at index 0. Jumps assign pc directly, and failures caught
            // inside a case set it to the dispatch entry.
            int pc = 0;
            do
            {
                // Cases with their own try block record a failure instead of letting it escape:
                // the throwable is wrapped and pushed, the failing pc is saved, and control moves
                // to the dispatch entry. Cases without one let the failure propagate straight to
                // the outer catch.
                switch(code[pc])
                {
                    // Load from the operand's slot onto the stack.
                    case 1450280007: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // A protected load. If it fails, an Exception goes to setEx and an Error to
                    // setError, so the dispatch can later tell which kind of throwable to rethrow.
                    case -1196443683: 
                        try
                        {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // Store: pops into the slot given by the operand.
                    case -2113686451: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // A protected store into the operand's slot, using the same recovery path as
                    // the other protected cases.
                    case 1606081129: 
                        try
                        {
                            GenericObject local = frame.pop();
                            frame.setLocal(code[pc + 1], local);
                            pc += 2;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // URLDecoder.decode pops the charset name first, then the text, turning each
                    // plus sign into a space and decoding %XX escapes. An unknown charset raises
                    // UnsupportedEncodingException, which the dispatch's handler table is able to
                    // match.
                    case 2024491728: 
                        try
                        {
                            Object encoding = frame.pop().getObject();
                            Object source = frame.pop().getObject();
                            Object decoded = URLDecoder.decode((String)source, (String)encoding);
                            GenericObject result = new GenericObject();
                            result.setObject(decoded);
                            frame.push(result);
                            pc++;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // Load from the operand's slot onto the stack.
                    case 1154499000: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // String append onto the builder beneath the popped string.
                    case -708633557: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case 280960150: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // A protected push of the same string constant that is used as the charset
                    // argument by the decode and encode cases.
                    case 14139237: 
                        try
                        {
                            GenericObject constant = new GenericObject();
                            constant.setString("R0IxODAzMA==");
                            frame.push(constant);
                            pc++;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // Duplicates the top entry, leaving the value in two stack entries.
                    case 497858778: 
                        frame.push(frame.peek());
                        pc++;
                        break;

                    // Pushes a fixed string constant through setString.
                    case 1235720475: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // A protected unconditional jump to the absolute index held in the operand.
                    case 753218178: 
                        try
                        {
                            pc = code[pc + 1];
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // Handler body: casts the top entry, the wrapped exception pushed during
                    // recovery, and prints its stack trace to standard error. Anything other than
                    // an UnsupportedEncodingException on top throws ClassCastException.
                    case -1725287166: 
                        ((UnsupportedEncodingException)frame.pop().getObject()).printStackTrace();
                        pc++;
                        break;

                    // Load from the operand's slot onto the stack.
                    case -375008936: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Builder-to-String conversion.
                    case 1247894762: 
                    {
                        Object string = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // One of two return cases: the top entry must be a String, and the entries
                    // below it are dropped together with the frame.
                    case 162034597: 
                        return (String)frame.pop().getObject();

                    // String append onto the builder beneath the popped string.
                    case 644504067: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // String append onto the builder beneath the popped string.
                    case -173114946: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // String.trim removes leading and trailing characters up to U+0020, so "  a b
                    // " becomes "a b"; a null value throws NullPointerException here.
                    case 90506893: 
                    {
                        Object source = frame.pop().getObject();
                        Object trimmed = ((String)source).trim();
                        GenericObject result = new GenericObject();
                        result.setObject(trimmed);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Add: pops right, then left, and pushes their int sum.
                    case -92425180: 
                    {
                        GenericObject right = frame.pop();
                        GenericObject left = frame.pop();
                        GenericObject result = new GenericObject();
                        result.setInt(left.getInt() + right.getInt());
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Store from the stack into the operand's slot.
                    case 1624463640: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Two-index substring: pops end, then begin, then the string, which must have
                    // been pushed in the order string, begin, end. For "abcdef" with 1 and 4 the
                    // result is "bcd"; begin greater than end throws.
                    case 353709538: 
                    {
                        int endIndex = frame.pop().getInt();
                        int beginIndex = frame.pop().getInt();
                        Object source = frame.pop().getObject();
                        Object part = ((String)source).substring(beginIndex, endIndex);
                        GenericObject result = new GenericObject();
                        result.setObject(part);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Builder-to-String conversion.
                    case 1126027052: 
                    {
                        Object string = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case 1670231670: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Load from the operand's slot onto the stack.
                    case 599105038: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Pushes the length of the popped string as an int.
                    case -372562818: 
                    {
                        int length = ((String)frame.pop().getObject()).length();
                        GenericObject result = new GenericObject();
                        result.setInt(length);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Pushes a StringBuilder placeholder; a later constructor case pops it
                    // together with its duplicate.
                    case 2043115647: 
                    {
                        StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject result = new GenericObject();
                        result.setObject(stub);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Substring from a popped index to the end, with the index popped before the
                    // string.
                    case 1952114112: 
                    {
                        int index = frame.pop().getInt();
                        Object part = ((String)frame.pop().getObject()).substring(index);
                        GenericObject result = new GenericObject();
                        result.setObject(part);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // indexOf: pops the searched text first, then the text searched in. "a=b"
                    // searched for "=" gives 1, and text that is not present gives -1.
                    case 2040014728: 
                    {
                        Object searched = frame.pop().getObject();
                        int index = ((String)frame.pop().getObject()).indexOf((String)searched);
                        GenericObject result = new GenericObject();
                        result.setInt(index);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Duplicates the top entry, leaving the value in two stack entries.
                    case 289520470: 
                        frame.push(frame.peek());
                        pc++;
                        break;

                    // Load from the operand's slot onto the stack.
                    case 356317089: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Store from the stack into the operand's slot.
                    case 1049859158: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case -1233544803: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Pushes the string literal written in this case through setString.
                    case -135264676: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("PC8=");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Pushes a StringBuilder placeholder; a later constructor case pops it
                    // together with its duplicate.
                    case 2101904889: 
                    {
                        StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject result = new GenericObject();
                        result.setObject(stub);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Second handler body, identical in effect to the first: prints the stack
                    // trace of the UnsupportedEncodingException on top.
                    case 1897848276: 
                        ((UnsupportedEncodingException)frame.pop().getObject()).printStackTrace();
                        pc++;
                        break;

                    // Pushes -1, the value String.indexOf returns when nothing is found, for the
                    // compare-and-branch cases to test against.
                    case -1168272287: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setInt(-1);
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case 827311947: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Pushes the string literal written in this case through setString.
                    case -1832565095: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("Pg==");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Second return case: casts the top entry to String and returns it.
                    case 1076573101: 
                        return (String)frame.pop().getObject();

                    // A protected store into the operand's slot.
                    case 1983032097: 
                        try
                        {
                            GenericObject local = frame.pop();
                            frame.setLocal(code[pc + 1], local);
                            pc += 2;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // String.valueOf turns a null object into "null" and any other object into its
                    // toString result.
                    case -534784: 
                    {
                        Object string = String.valueOf(frame.pop().getObject());
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Pushes the string literal written in this case through setString.
                    case 1079746748: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("PA==");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Int store: converts the popped value with toInt and saves a fresh
                    // int-holding GenericObject, so the slot does not share the popped wrapper.
                    case -1717333147: 
                    {
                        int number = frame.pop().toInt();
                        GenericObject local = new GenericObject();
                        local.setInt(number);
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Dispatches a stored exception to the matching handler or rethrows it.
                    case 852537164: 
                    {
                        // Two handler entries, each giving the pc where its handler code begins in
                        // handlerPc.
                        Exp handlers[] = new Exp[2];
                        handlers[0] = new Exp(0, 6, 8);
                        handlers[1] = new Exp(108, 114, 116);
                        Throwable ex = frame.getEx();
                        // A flag is set for every handler whose catch type the stored throwable
                        // matches; both entries catch UnsupportedEncodingException, so both flags
                        // are set or neither is.
                        int matches[] = new int[2];
                        for(int k = 0; k < 2; k++)
                            matches[k] = 0;

                        if(ex instanceof UnsupportedEncodingException)
                            matches[0] = 1;
                        if(ex instanceof UnsupportedEncodingException)
                            matches[1] = 1;

                        // findCatchBlock chooses among the flagged handlers; -1 means none
                        // applies.
                        int index = frame.findCatchBlock(handlers, matches);
                        // On a match, control resumes at that handler's code, where the wrapped
                        // exception pushed during recovery is still on the stack.
                        if(index != -1)
                            pc = handlers[index].handlerPc;
                        else
                        if(ex instanceof Exception)
                            frame.throwException();
                        else
                            frame.throwError();
                        break;
                    }

                    // Pushes the int 0, usable as a begin index or a comparison value.
                    case 1932803398: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setInt(0);
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case 1117474428: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Load from the operand's slot onto the stack.
                    case 1384151086: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Branch if zero: pops one value and jumps to the operand's index when toInt
                    // gives 0; otherwise it skips the operand and goes on.
                    case 5344349: 
                        if(frame.pop().toInt() == 0)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;

                    // Duplicates the top entry, leaving the value in two stack entries.
                    case 347105344: 
                        frame.push(frame.peek());
                        pc++;
                        break;

                    // Builder construction with initial text: pops the text, discards the
                    // placeholder pair and pushes the new builder.
                    case 482462279: 
                    {
                        Object initial = frame.pop().getObject();
                        StringBuilder builder = new StringBuilder((String)initial);
                        frame.pop();
                        frame.pop();
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case -1879879263: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Load from the operand's slot onto the stack.
                    case 574601050: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Load from the operand's slot onto the stack.
                    case -1631062432: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Pushes a StringBuilder placeholder; a later constructor case pops it
                    // together with its duplicate.
                    case -1084113991: 
                    {
                        StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject result = new GenericObject();
                        result.setObject(stub);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Store from the stack into the operand's slot.
                    case -1726544068: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case -1932492522: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // String append onto the builder beneath the popped string.
                    case 820552867: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Appends the popped string to the builder beneath it, pushing the same
                    // builder back.
                    case -1490664687: 
                    {
                        Object appended = frame.pop().getObject();
                        Object builder = ((StringBuilder)frame.pop().getObject()).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // String append onto the builder beneath the popped string.
                    case -1305530906: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // String append onto the builder beneath the popped string.
                    case 804253764: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // String append onto the builder beneath the popped string.
                    case 1426707827: 
                    {
                        Object appended = frame.pop().getObject();
                        Object target = frame.pop().getObject();
                        Object builder = ((StringBuilder)target).append((String)appended);
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // A protected unconditional jump to the operand's index.
                    case -1869167159: 
                        try
                        {
                            pc = code[pc + 1];
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // A protected push of the string constant used as a charset name by the decode
                    // and encode cases.
                    case -517380906: 
                        try
                        {
                            GenericObject constant = new GenericObject();
                            constant.setString("R0IxODAzMA==");
                            frame.push(constant);
                            pc++;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // A protected load from the operand's slot.
                    case -193423376: 
                        try
                        {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // URLEncoder.encode pops the charset name, then the text, writing spaces as
                    // plus signs and other unsafe characters as %XX bytes in that charset. An
                    // unknown charset name raises UnsupportedEncodingException.
                    case 2005051237: 
                        try
                        {
                            Object encoding = frame.pop().getObject();
                            Object source = frame.pop().getObject();
                            Object encoded = URLEncoder.encode((String)source, (String)encoding);
                            GenericObject result = new GenericObject();
                            result.setObject(encoded);
                            frame.push(result);
                            pc++;
                        }
                        catch(Exception e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 124;
                        }
                        catch(Error e)
                        {
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(e);
                            frame.push(wrapper);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 124;
                        }
                        break;

                    // equals: pops the argument first, then the receiver, and pushes a boolean. An
                    // argument of null gives false, while a null receiver throws
                    // NullPointerException.
                    case -788369560: 
                    {
                        Object other = frame.pop().getObject();
                        boolean equal = ((String)frame.pop().getObject()).equals(other);
                        GenericObject result = new GenericObject();
                        result.setBoolean(equal);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Compare and branch: pops right, then left, and jumps to the operand's index
                    // when left <= right. With left 3 and right 5 it jumps; with 6 and 5 it goes
                    // on to pc + 2.
                    case -1466735646: 
                    {
                        int right = frame.pop().toInt();
                        if(frame.pop().toInt() <= right)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;
                    }

                    // Same less-or-equal branch as the case above, with its own target operand.
                    case 687456981: 
                    {
                        int right = frame.pop().toInt();
                        if(frame.pop().toInt() <= right)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;
                    }

                    // indexOf with the searched text on top and the text searched in beneath it;
                    // the result is -1 when there is no match.
                    case -1112412921: 
                    {
                        Object searched = frame.pop().getObject();
                        int index = ((String)frame.pop().getObject()).indexOf((String)searched);
                        GenericObject result = new GenericObject();
                        result.setInt(index);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Builder construction with initial text, taking three stack entries and
                    // leaving one.
                    case -996659863: 
                    {
                        Object initial = frame.pop().getObject();
                        StringBuilder builder = new StringBuilder((String)initial);
                        frame.pop();
                        frame.pop();
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Builder construction with initial text, taking three stack entries and
                    // leaving one.
                    case 716071720: 
                    {
                        Object initial = frame.pop().getObject();
                        StringBuilder builder = new StringBuilder((String)initial);
                        frame.pop();
                        frame.pop();
                        GenericObject result = new GenericObject();
                        result.setObject(builder);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Pushes the string literal written in this case through setString.
                    case -903061720: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("Pg==");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Int store: converts the popped value with toInt and saves a fresh
                    // int-holding GenericObject in the slot.
                    case -171868070: 
                    {
                        int number = frame.pop().toInt();
                        GenericObject local = new GenericObject();
                        local.setInt(number);
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Builder-to-String conversion.
                    case 178393851: 
                    {
                        Object string = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // Store from the stack into the operand's slot.
                    case -590526999: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Store from the stack into the operand's slot.
                    case -200799109: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // Load from the operand's slot onto the stack.
                    case -1872221467: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -1643073504: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -1271806814: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -874844880: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -353391929: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -72876582: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 93584312: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 204148410: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                }
            } while(true);
        }
        catch(Throwable thrown)
        {
            // Every throwable that leaves the loop, including ones rethrown by the dispatch,
            // passes through WlptLogger.sneakyThrow before leaving the method.
            throw WlptLogger.sneakyThrow(thrown);
        }
    }

    /**
     * Cycles through 0 to 999 and is read and written only inside the synchronized makeRequestSn,
     * which keeps concurrent callers from getting the same value within one cycle.
     */
    private static int requestSnSeq = 0;

    /**
     * 组织错误响应报文，REQUEST_SN、CUST_ID、TX_CODE取自请求报文（没有时为空）
     */
    public static String errMsg(String requestXml, String code, String msg) {
        // Looks up each of the three elements separately in requestXml, and a missing element or a
        // null request leaves it empty. errMsg(null, "E01", "fail") therefore has empty
        // REQUEST_SN, CUST_ID and TX_CODE. code and msg are inserted exactly as given, so callers
        // escape them first if they may hold markup characters.
        return "<?xml version=\"1.0\" encoding=\"GB18030\"?><TX><REQUEST_SN>" + getSN(requestXml)
                + "</REQUEST_SN><CUST_ID>" + getCustomerId(requestXml) + "</CUST_ID><TX_CODE>"
                + getTxcode(requestXml) + "</TX_CODE><RETURN_CODE>" + code + "</RETURN_CODE><RETURN_MSG>" + msg
                + "</RETURN_MSG><LANGUAGE>CN</LANGUAGE></TX>";
    }

    /**
     * Same response as errMsg, for failures inside the transport or the SDK itself, which are also
     * written to the log.
     */
    public static String errMsg1(String requestXml, String code, String msg) {
        // Logs before building the response, so the info line appears under the "[code]msg"
        // pattern even when requestXml is null.
        WlptLogger.getInstance().info("[" + code + "]" + msg);
        return errMsg(requestXml, code, msg);
    }

    /**
     * The four lookups below all delegate to getElement, so each returns the first matching
     * element's text, or an empty string when the element is absent or xml is null.
     */
    public static String getCustomerId(String xml) {
        return getElement(xml, "CUST_ID");
    }

    public static String getUserId(String xml) {
        return getElement(xml, "USER_ID");
    }

    public static String getTxcode(String xml) {
        return getElement(xml, "TX_CODE");
    }

    public static String getSN(String xml) {
        return getElement(xml, "REQUEST_SN");
    }

    /**
     * 取报文中第一个name节点的值，节点不存在时返回空串
     */
    public static String getElement(String xml, String name) {
        // The null check lets errMsg build a response when no request text is available.
        if (xml == null) {
            return "";
        }
        // Only the exact tag "<name>" is matched, so an opening tag carrying attributes or spaces
        // counts as absent; indexOf finds the first occurrence of each tag.
        int nBegin = xml.indexOf("<" + name + ">");
        int nEnd = xml.indexOf("</" + name + ">");
        // Rejects a missing opening tag, a missing closing tag (nEnd of -1 is below any found
        // nBegin) and a closing tag that comes before the opening one.
        if (nBegin == -1 || nEnd < nBegin) {
            return "";
        }
        // The 2 covers "<" and ">". For "<TX><CUST_ID>42</CUST_ID></TX>" and CUST_ID, nBegin is 4,
        // the text starts at 4 + 7 + 2 = 13, nEnd is 15, and the result is "42".
        return xml.substring(nBegin + name.length() + 2, nEnd);
    }

    /**
     * 设置报文中第一个name节点的值，节点不存在时报文不变
     */
    public static String setElement(String xml, String name, String value) {
        // xml must be non-null, since indexOf is called on it directly; the tag matching follows
        // the same rules as in getElement.
        int nBegin = xml.indexOf("<" + name + ">");
        int nEnd = xml.indexOf("</" + name + ">");
        // If the element is missing or malformed, the original string is returned and value is
        // dropped.
        if (nBegin == -1 || nEnd < nBegin) {
            return xml;
        }
        // value is inserted as given. For "<A>x</A>", A and "yz", the kept prefix is "<A>", the
        // kept suffix starts at index 4, and the result is "<A>yz</A>".
        return xml.substring(0, nBegin + name.length() + 2) + value + xml.substring(nEnd);
    }

    /**
     * Escapes &, < and > so that the value can stand as the text of an element; null stays null.
     */
    public static String escapeXml(String s) {
        // & is replaced first so that the & in the newly added &lt; and &gt; is not escaped again;
        // "a<b&c" becomes "a&lt;b&amp;c".
        return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Undoes escapeXml, giving back the value held as an element's text.
     */
    public static String unescapeXml(String s) {
        // &amp; is replaced last so that "&amp;lt;" becomes "&lt;" rather than "<". Unlike
        // escapeXml, a null argument throws NullPointerException, and other entities such as
        // &quot; pass through unchanged.
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    public static boolean isNullOrEmpty(String s) {
        // A string of only spaces is not empty here.
        return s == null || "".equals(s);
    }

    /**
     * 生成请求序列号：当前毫秒数加三位循环序号
     */
    public static synchronized String makeRequestSn() {
        // The counter runs 1, 2, ... 999 and then wraps to 0, since (999 + 1) % 1000 is 0.
        requestSnSeq = (requestSnSeq + 1) % 1000;
        // %03d pads to exactly three digits, so counter 7 adds "007" after the millisecond count.
        // Calls in one millisecond differ unless more than 1000 happen in it.
        return System.currentTimeMillis() + String.format("%03d", requestSnSeq);
    }

    /**
     * Passes the text through GB18030, so only characters GB18030 can carry are sent.
     */
    public static String strToGB18030(String s) {
        // Charset.forName looks the charset up by name and throws UnsupportedCharsetException if
        // the runtime lacks it.
        Charset gb18030 = Charset.forName("GB18030");
        // String.getBytes(Charset) substitutes the charset's replacement bytes for input it cannot
        // encode instead of throwing, and decoding those bytes again yields the returned text.
        return new String(s.getBytes(gb18030), gb18030);
    }

    public static String inputStreamToString(InputStream in) throws IOException {
        // readAllBytes reads until end of stream and does not close it, so the caller still owns
        // the stream. The bytes are decoded as GB18030.
        return new String(in.readAllBytes(), "GB18030");
    }

    /**
     * 日志中隐藏密码节点的值
     */
    public static String hidePassword(String xml) {
        // Masks only the first PASSWORD element, and only when it has plain opening and closing
        // tags; otherwise xml comes back unchanged, and xml must be non-null.
        return setElement(xml, "PASSWORD", "******");
    }

}
