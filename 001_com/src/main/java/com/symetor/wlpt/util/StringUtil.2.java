package com.symetor.wlpt.util;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import caldetor.runtime.Exp;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;

/**
 * Several case values perform identical actions, such as pushing a local or appending to a
 * builder. Each value appears at its own place in the sequence, so none can be removed or merged
 * without rewriting the sequence.
 */
public class StringUtil
{

    // The method body runs as an instruction sequence on an interpreter frame.
    // An exception caught at an instruction is stored on the frame and control
    // jumps to the handler dispatch at index 124.
    public static String setElementFromUrlencode(String text, String name, String value)
    {
        try
        {
            // Locals 0-2 hold text, name and value. The sequence also uses local 3 (result), 4
            // (opening marker), 5 (closing marker), 6 (start index), 7 (end index) and 8 (encode
            // exception).
            Frame frame = new Frame(5, 9);
            GenericObject textObj = new GenericObject();
            textObj.setObject(text);
            frame.setLocal(0, textObj);
            GenericObject nameObj = new GenericObject();
            nameObj.setObject(name);
            frame.setLocal(1, nameObj);
            GenericObject valueObj = new GenericObject();
            valueObj.setObject(value);
            frame.setLocal(2, valueObj);
            // Flow of the sequence: decode text into local 0; return it unchanged if it trims to
            // empty; otherwise build an opening marker and a closing marker around name; if both
            // are found in order, splice value between them; then URL-encode the result and return
            // it. Indices 0-6 and 108-114 are the two protected ranges, 8 and 116 are their
            // handlers, and 124 is the dispatch.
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
            int pc = 0;
            // The loop ends only through one of the two return instructions or an exception raised
            // out of the dispatch.
            do
            {
                switch(code[pc])
                {
                    case 1450280007: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // Only instructions inside a protected range carry a try block. A throw there
                    // pushes the wrapped throwable, records it and its position on the frame, and
                    // jumps to the dispatch at 124.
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

                    // Local 3 starts as a copy of the text, so both skip branches that jump to 108
                    // encode the text unchanged.
                    case -2113686451: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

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

                    // Operands are popped in reverse order: the encoding name is on top and the
                    // source string is beneath it.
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

                    case 1154499000: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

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

                    case 280960150: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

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

                    case 497858778: 
                        frame.push(frame.peek());
                        pc++;
                        break;

                    case 1235720475: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // At index 114 this jumps over the encode handler to the shared return at 121.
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

                    // After printing the trace, execution falls through to index 13 and continues
                    // with the undecoded text.
                    case -1725287166: 
                        ((UnsupportedEncodingException)frame.pop().getObject()).printStackTrace();
                        pc++;
                        break;

                    case -375008936: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 1247894762: 
                    {
                        Object string = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // This is the blank-text exit at index 22. It returns the decoded text
                    // untrimmed and is not re-encoded, unlike the normal exit at index 123.
                    case 162034597: 
                        return (String)frame.pop().getObject();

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

                    // Adds the end index and the closing-marker length popped at index 101 to give
                    // the start of the tail.
                    case -92425180: 
                    {
                        GenericObject value2 = frame.pop();
                        GenericObject value1 = frame.pop();
                        GenericObject result = new GenericObject();
                        result.setInt(value1.getInt() + value2.getInt());
                        frame.push(result);
                        pc++;
                        break;
                    }

                    case 1624463640: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // The end index is popped first and the begin index second; here they are 0
                    // and the start of the opening marker, so the prefix excludes the marker
                    // itself.
                    case 353709538: 
                    {
                        int index2 = frame.pop().getInt();
                        int index1 = frame.pop().getInt();
                        Object source = frame.pop().getObject();
                        Object part = ((String)source).substring(index1, index2);
                        GenericObject result = new GenericObject();
                        result.setObject(part);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    case 1126027052: 
                    {
                        Object string = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    case 1670231670: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 599105038: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -372562818: 
                    {
                        int length = ((String)frame.pop().getObject()).length();
                        GenericObject result = new GenericObject();
                        result.setInt(length);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    case 2043115647: 
                    {
                        StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject result = new GenericObject();
                        result.setObject(stub);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // The tail begins just past the closing marker. For example, with the closing
                    // marker at index 10 and a marker length of 3, the tail is text.substring(13).
                    // The old content between the markers is dropped and replaced by value.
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

                    case 289520470: 
                        frame.push(frame.peek());
                        pc++;
                        break;

                    case 356317089: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 1049859158: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    case -1233544803: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -135264676: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("PC8=");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Pushes a placeholder for a builder that is constructed at index 30 once the
                    // initial string is on the stack.
                    case 2101904889: 
                    {
                        StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject result = new GenericObject();
                        result.setObject(stub);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // After printing the trace, execution falls through to index 121 and returns
                    // the unencoded result.
                    case 1897848276: 
                        ((UnsupportedEncodingException)frame.pop().getObject()).printStackTrace();
                        pc++;
                        break;

                    case -1168272287: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setInt(-1);
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    case 827311947: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -1832565095: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("Pg==");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // This is the normal exit at index 123. It returns local 3: the encoded
                    // result, or the unencoded one if the encode handler ran.
                    case 1076573101: 
                        return (String)frame.pop().getObject();

                    // Local 0 is replaced only after decode succeeds. If decoding fails, the rest
                    // of the method works on the original, still-encoded text.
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

                    // Converts the prefix substring to a String to seed the builder created at
                    // index 85.
                    case -534784: 
                    {
                        Object string = String.valueOf((Object)(Object)frame.pop().getObject());
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    case 1079746748: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("PA==");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    // Local 6 holds the index where the opening marker first occurs, and local 7
                    // (index 63) holds the index where the closing marker first occurs. Only these
                    // first occurrences are ever considered.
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
                        // Each entry covers one protected range and names where its handler
                        // starts: 0-6 covers the decode and goes to 8, 108-114 covers the encode
                        // and goes to 116. Moving any instruction in the sequence means updating
                        // these indices and every jump target.
                        Exp handlers[] = new Exp[2];
                        handlers[0] = new Exp(0, 6, 8);
                        handlers[1] = new Exp(108, 114, 116);
                        Throwable ex = frame.getEx();
                        int matches[] = new int[2];
                        for(int k = 0; k < 2; k++)
                            matches[k] = 0;

                        // Both handlers match only UnsupportedEncodingException. Any other
                        // throwable, such as a failure inside decode or encode that is not an
                        // encoding error, matches nothing and is rethrown below.
                        if(ex instanceof UnsupportedEncodingException)
                            matches[0] = 1;
                        if(ex instanceof UnsupportedEncodingException)
                            matches[1] = 1;

                        int index = frame.findCatchBlock(handlers, matches);
                        if(index != -1)
                            pc = handlers[index].handlerPc;
                        else
                        if(ex instanceof Exception)
                            frame.throwException();
                        else
                            frame.throwError();
                        break;
                    }

                    case 1932803398: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setInt(0);
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    case 1117474428: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 1384151086: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    // The equality result is read back as an int; zero (not blank) jumps to 23 to
                    // continue, and any other value falls through to the early return.
                    case 5344349: 
                        if(frame.pop().toInt() == 0)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;

                    case 347105344: 
                        frame.push(frame.peek());
                        pc++;
                        break;

                    // Creating a builder takes three stack slots: the placeholder stub, its
                    // duplicate, and the initial string. The two extra pops discard both stub
                    // copies and leave only the real builder. The instruction order stub, dup,
                    // push constant, construct must stay intact.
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

                    case -1879879263: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case 574601050: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -1631062432: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

                    case -1084113991: 
                    {
                        StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject result = new GenericObject();
                        result.setObject(stub);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // The decode handler pops the exception into local 3. This is harmless because
                    // local 3 is overwritten at index 25 before it is read as the result.
                    case -1726544068: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    case -1932492522: 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;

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

                    // A null value is appended as the text "null" by StringBuilder. A null name
                    // does the same when the markers are built at indices 33 and 45.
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

                    // At index 6 this skips the decode handler and goes straight to the blank
                    // check at 13.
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

                    // This constant is passed as the encoding name to URLDecoder. The same literal
                    // is pushed again before URLEncoder at index 110, so decode and encode use one
                    // charset. Keep the two literals identical.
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

                    // Same operand order as decode. Because the text is decoded and then
                    // re-encoded, the output can differ from the input even when nothing is
                    // spliced; for example, spaces come back as '+'.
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

                    // Compares the empty literal with the trimmed text, so text made only of
                    // whitespace also counts as blank. Text cannot be null here, because a null
                    // would already have failed in decode.
                    case -788369560: 
                    {
                        Object other = frame.pop().getObject();
                        boolean equal = ((String)frame.pop().getObject()).equals((Object)other);
                        GenericObject result = new GenericObject();
                        result.setBoolean(equal);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // At index 74 this jumps when end <= start. This also covers a missing closing
                    // marker (-1), and it skips the splice when the first closing marker sits
                    // before the first opening marker, even if a correctly ordered pair appears
                    // later.
                    case -1466735646: 
                    {
                        int right = frame.pop().toInt();
                        if(frame.pop().toInt() <= right)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;
                    }

                    // At index 68 this compares the start index with -1, so it jumps to 108
                    // exactly when the opening marker is missing.
                    case 687456981: 
                    {
                        int right = frame.pop().toInt();
                        if(frame.pop().toInt() <= right)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;
                    }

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

                    case -903061720: 
                    {
                        GenericObject constant = new GenericObject();
                        constant.setString("Pg==");
                        frame.push(constant);
                        pc++;
                        break;
                    }

                    case -171868070: 
                    {
                        int number = frame.pop().toInt();
                        GenericObject local = new GenericObject();
                        local.setInt(number);
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    case 178393851: 
                    {
                        Object string = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject result = new GenericObject();
                        result.setObject(string);
                        frame.push(result);
                        pc++;
                        break;
                    }

                    // At index 106 the spliced string replaces local 3, which the encode step at
                    // 108 reads.
                    case -590526999: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

                    // The encode handler stores its exception in local 8, not local 3. Local 3
                    // still holds the unencoded result, so the method returns that string when
                    // encoding fails.
                    case -200799109: 
                    {
                        GenericObject local = frame.pop();
                        frame.setLocal(code[pc + 1], local);
                        pc += 2;
                        break;
                    }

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
            // passes through rethrow$ before leaving the method.
            throw rethrow$(thrown);
        }
    }

}
