/*
 * Runs SDK setup and request calls as small stack programs. Each interpreted method wraps its
 * arguments as GenericObject values in a Frame's local slots. A switch then reads an int table in
 * which each entry picks a case, and some cases take the next entry as a slot index or jump
 * target. Cases pass values on the frame's stack, and a StubObject holds a constructor's place
 * until the constructor case builds the real object and drops the placeholder. A guarded case that
 * throws pushes the throwable, records its offset and the throwable on the frame, and jumps to a
 * dispatch case that either picks a handler from Exp ranges or rethrows through the frame.
 * setProxyConfig uses none of this and checks and stores proxy settings directly.
 */
package com.symetor.wlpt;

import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.httpcomm.HttpsCommFactory;
import com.symetor.wlpt.log.ExceptionUtil;
import com.symetor.wlpt.log.WlptLogger;
import com.symetor.wlpt.util.StringUtil;

import caldetor.runtime.Exp;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;
import com.symetor.wlpt.request.RequestUnit;
import com.symetor.wlpt.httpcomm.ProxyConfig;

// The interpreter-style routine initUKey runs a packed instruction table
// on a frame to check its arguments, set up the HTTPS channel, load the
// configuration and log the outcome.
public class RequestProcess {

    /**
     * Returns one of three results. It returns the constant at offset 15 when any argument fails
     * StringUtil.isNullOrEmpty, and the empty string pushed at offset 77 when setup and logging
     * finish. When a guarded step throws an Exception, it returns the text built by the handler at
     * offset 54. The arguments are checked in signature order, and HttpsCommFactory.initial runs
     * only after all three pass. configPath is handed to SysConfig.loadConfig only when it is
     * non-null and not equal to the empty string.
     */
    public static String initUKey(String ukeyName, String ukeyDir, String configPath) {
        try {
            // The stream needs at most four stack entries and local slots 0 to 3. The four entries
            // occur at offset 39: logger, placeholder, copy and text. Slot 3 receives the caught
            // throwable in the handler.
            Frame frame = new Frame(4, 4);
            GenericObject nameArg = new GenericObject();
            nameArg.setObject(ukeyName);
            // Slots 0-2 take the arguments in signature order: ukeyName 0, ukeyDir 1, configPath
            // 2. The slot operands in code name these indexes, so moving an argument to another
            // slot changes which value each instruction reads.
            frame.setLocal(0, nameArg);
            GenericObject dirArg = new GenericObject();
            dirArg.setObject(ukeyDir);
            frame.setLocal(1, dirArg);
            GenericObject configArg = new GenericObject();
            configArg.setObject(configPath);
            frame.setLocal(2, configArg);
            // Instruction table: opcodes followed by their operands; index 79 is the exception dispatcher.
            int[] code = new int[]{
                187586650, 0, -272811181, -1386434808, 15, 1580034893, 1, -1993524606, -93439411, 15, -995835959, 2,
                188883763, 1996555540, 17, -299993591, 480174462, -1028055962, 0, -468738778, 1, 1086713984, -468031914,
                2, -19770746, 35, -305851222, -2015975695, 2, -137911977, 979278318, 35, -1036569612, 2, -1021659370,
                -1138068096, -690951675, 2075760505, 1446192024, -268160207, -1603700525, 0, -428907047, 1423567811,
                2008246219, 499022807, 1, -701242850, -654218627, 1489929107, 1204789782, -385655226, 487993460, 77,
                1378384347, 3, 1158585207, 1822577150, 1464323478, -306397341, 1301823822, -1512531536, 3, -670024250,
                2045922044, -830524362, 947069375, -1384583988, -864322450, 516031267, -1180794351, 823625100, 3,
                -183300709, -543936586, 508644813, 262930554, 1739878883, 1145218003, 1436883813
            };
            // Execution starts with the push of ukeyName. Without failures, control runs through
            // offsets 0-13, jumps to 17, runs through 52 and then finishes at 77-78.
            int pc = 0;

            // The loop ends only through a return case or a throwable leaving the switch. Every
            // other case either advances pc past itself and its operand or sets pc to a jump
            // target.
            while(true) {
                // Cases that read code[pc + 1] treat that entry as a slot index or an absolute
                // jump target. The pc += 2 step makes sure an operand is never read as an opcode.
                switch(code[pc]) {
                    // Offset 27: pushes configPath from slot 2 as the argument of the equality
                    // test at offset 29.
                    case -2015975695:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              // Guarded pattern, repeated in every try case of this loop. The
                              // throwable is wrapped and pushed so that the handler at offset 54
                              // can store it into slot 3.
                              frame.push(thrown);
                              // The failing offset is recorded for findCatchBlock, which weighs it
                              // against the Exp ranges 0-15 and 17-52 built in the dispatch case.
                              frame.setExpPc(pc);
                              // Exceptions are recorded with setEx. The dispatch reads them back
                              // through getEx to decide whether a handler applies.
                              frame.setEx(e);
                              // Offset 79 holds the dispatch case. Every guarded case in this loop
                              // jumps there on failure.
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              // Errors are wrapped and pushed the same way, so the stack looks
                              // alike on both paths.
                              frame.push(thrown);
                              frame.setExpPc(pc);
                              // An Error is recorded with setError instead. The dispatch sets its
                              // match flags only when getEx returns an Exception, and any other
                              // throwable ends in throwError.
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        // break leaves the switch, and the while loop then rereads code[pc] at the
                        // new offset.
                        break;
                    // Offset 7: second emptiness test. It checks ukeyDir, pushed at offset 5, and
                    // leaves its result for the jump at offset 8.
                    case -1993524606:
                        try {
                            // The popped wrapper must hold a String or null. Any other value
                            // throws ClassCastException here, which takes the guarded path like
                            // any other failure.
                            boolean nullOrEmpty = StringUtil.isNullOrEmpty((String)frame.pop().getObject());
                            GenericObject result = new GenericObject();
                            // Stored with setBoolean. The jump case that follows reads it through
                            // toInt and jumps on a non-zero result.
                            result.setBoolean(nullOrEmpty);

                            frame.push(result);
                            pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 40: pushes ukeyName from slot 0, the first value appended to the
                    // success log line after its opening constant.
                    case -1603700525:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 61, inside the handler: pushes the throwable stored in slot 3 for
                    // ExceptionUtil at offset 63. Like every case used at offsets 54-78 and at 16,
                    // it has no try, so a failure here leaves the loop through the outer catch.
                    case -1512531536:
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    // Offset 3: when ukeyName is null or empty, jumps to the operand at offset 4,
                    // which is 15. Otherwise pc moves to 5 to test ukeyDir.
                    case -1386434808:
                        try { if(frame.pop().toInt() != 0) {
                            // The operand is an absolute offset in code, not a distance from pc.
                            pc = code[pc + 1];
                        } else { pc += 2;
                        }
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 67: placeholder for the builder of the text that the method returns
                    // on failure.
                    case -1384583988:
                        { StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(stub);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 70: builds the returned text from the constant pushed at offset 69.
                    // The stack goes from placeholder, copy, text to a single builder.
                    case -1180794351:
                        { Object text = frame.pop().getObject();
                        StringBuilder builder = new StringBuilder((String)text);
                        // These two pops drop the copy from offset 68 and then the placeholder
                        // from offset 67.
                        frame.pop();
                        frame.pop();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 35 is the common target of the null jump at 24 and the equality jump
                    // at 30. The logger is pushed first because the info case at 51 pops the
                    // message and then the logger beneath it.
                    case -1138068096:
                        try { WlptLogger logger = WlptLogger.getInstance();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(logger);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 32: pushes configPath again for SysConfig.loadConfig. It is reached
                    // only when configPath is non-null and not equal to the empty string.
                    case -1036569612:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 17: start of the setup part, reached from the jump at 13 once all
                    // three arguments pass. Pushes ukeyName as the first argument of
                    // HttpsCommFactory.initial.
                    case -1028055962:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 34: loads the configuration from configPath. It pops its only
                    // argument and pushes nothing, so the stack is empty before the log line is
                    // built. A failure here is inside range 17-52 and goes to the handler at 54,
                    // after the channel setup at 21 has already run.
                    case -1021659370:
                        try { SysConfig.loadConfig((String)frame.pop().getObject());
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 10: pushes configPath for the third emptiness test at 12.
                    case -995835959:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 68: copies the placeholder so that the constructor case at 70 has two
                    // entries to drop.
                    case -864322450:
                        frame.push(frame.peek());
                        pc++;
                        break;
                    // Offset 65: turns the handler's stack-trace line into a String for the info
                    // case at 66.
                    case -830524362:
                        { String text = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(text);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 47: appends ukeyDir, pushed from slot 1 at offset 45, after the
                    // separator from offset 43.
                    case -701242850:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = ((StringBuilder)frame.pop().getObject()).append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 36: placeholder for the success log-line builder. The copy at 37 and
                    // the constructor case at 39 complete it.
                    case -690951675:
                        try { StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(stub);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 63: renders the throwable from slot 3 as text. The cast to Throwable
                    // holds because slot 3 is written only by the store at offset 54, which takes
                    // the throwable pushed by a catch.
                    case -670024250:
                        { String trace = ExceptionUtil.printStackTraceToString((Throwable)frame.pop().getObject());
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(trace);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 48: pushes the closing constant of the success log line, appended at
                    // offset 49.
                    case -654218627:
                        try { GenericObject constant = new GenericObject();
                        constant.setString("XeWIneWni+WMluWujOaIkA0K");
                        frame.push(constant);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 74: appends the exception message to the returned text. A null
                    // message from getMessage is appended by StringBuilder as the four letters
                    // null.
                    case -543936586:
                        { Object text = frame.pop().getObject();
                        StringBuilder builder = ((StringBuilder)frame.pop().getObject()).append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 19: pushes ukeyDir above ukeyName, so the setup case at 21 pops it
                    // first.
                    case -468738778:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 22: pushes configPath for the null test at offset 24, after the
                    // channel has been set up.
                    case -468031914:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 42: appends ukeyName to the builder opened at offset 39.
                    case -428907047:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = ((StringBuilder)frame.pop().getObject()).append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 51: writes the success log line. Afterwards the stack is empty, and
                    // the goto at 52 skips the handler code at 54-76.
                    case -385655226:
                        try { Object message = frame.pop().getObject();
                        ((WlptLogger)frame.pop().getObject()).info((String)message);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 59: opening constant of the handler's log line; the stack trace
                    // follows it.
                    case -306397341:
                        { GenericObject constant = new GenericObject();
                        constant.setString("W2luaXRVS2V5XeW8guW4uA0K");
                        frame.push(constant);
                        pc++;
                        }
                        break;
                    // Offset 26: the empty string is pushed before configPath, so it sits beneath
                    // it and becomes the receiver of the equality test at 29.
                    case -305851222:
                        try { GenericObject constant = new GenericObject();
                        constant.setString("");
                        frame.push(constant);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 15 is the shared target of the three emptiness jumps at 3, 8 and 13.
                    // It pushes the constant returned at offset 16. It ends the first handler
                    // range, while offset 16 lies outside both ranges.
                    case -299993591:
                        try { GenericObject constant = new GenericObject();
                        constant.setString("5Y+C5pWw5LiN6IO95Li656m6");
                        frame.push(constant);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 2: first emptiness test, on ukeyName pushed at offset 0.
                    case -272811181:
                        try { boolean nullOrEmpty = StringUtil.isNullOrEmpty((String)frame.pop().getObject());
                        GenericObject result = new GenericObject();
                        result.setBoolean(nullOrEmpty);
                        frame.push(result);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 39 is the deepest point of the stream: the stack holds logger,
                    // placeholder, copy and the constant from offset 38. After this case it holds
                    // logger and builder.
                    case -268160207:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = new StringBuilder((String)text);
                        frame.pop();
                        frame.pop();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 73: reads the message of the throwable in slot 3. The cast to
                    // Exception holds because the dispatch sends only Exceptions to offset 54.
                    case -183300709:
                        { String message = ((Exception)frame.pop().getObject()).getMessage();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(message);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 29: pops configPath as the argument and the empty string as the
                    // receiver, so the result is true only for an empty configPath. A null
                    // argument compares false without throwing.
                    case -137911977:
                        try { Object other = frame.pop().getObject();
                        boolean equal = ((String)frame.pop().getObject()).equals(other);
                        GenericObject result = new GenericObject();
                        result.setBoolean(equal);
                        frame.push(result);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 8: jumps to 15 when ukeyDir is null or empty, otherwise continues at
                    // 10.
                    case -93439411:
                        try { if(frame.pop().toInt() != 0) {
                            pc = code[pc + 1];
                        } else { pc += 2;
                        }
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 24: jumps to 35 when configPath is null, which skips both the
                    // equality test and the configuration load. A non-null value continues at 26.
                    case -19770746:
                        try { Object value = frame.pop().getObject();
                        if(value == null) {
                            pc = code[pc + 1];
                        } else { pc += 2;
                        }
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 0, the first instruction: pushes ukeyName from slot 0 for the
                    // emptiness test at offset 2.
                    case 187586650:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 12: third emptiness test, on configPath.
                    case 188883763:
                        try { boolean nullOrEmpty = StringUtil.isNullOrEmpty((String)frame.pop().getObject());
                        GenericObject result = new GenericObject();
                        result.setBoolean(nullOrEmpty);
                        frame.push(result);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 76: returns the handler's text, made of the constant from offset 69
                    // and the exception message. This ends the failure path.
                    case 262930554:
                        return (String)frame.pop().getObject();
                    // Offset 16: returns the constant from offset 15 before the channel or the
                    // configuration is touched.
                    case 480174462:
                        return (String)frame.pop().getObject();
                    // Offset 52: unconditional jump to the operand at 53, which is 77, past the
                    // handler at 54-76.
                    case 487993460:
                        try { pc = code[pc + 1];
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 45: pushes ukeyDir from slot 1 for the append at 47.
                    case 499022807:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 75: turns the returned text into a String for the return at 76.
                    case 508644813:
                        { String text = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(text);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 69: prefix of the returned text; the exception message is appended
                    // after it.
                    case 516031267:
                        { GenericObject constant = new GenericObject();
                        constant.setString("5Yid5aeL5YyW5byC5bi477ya");
                        frame.push(constant);
                        pc++;
                        }
                        break;
                    // Offset 71: pushes the throwable from slot 3 a second time, now for
                    // getMessage at 73.
                    case 823625100:
                        { frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        }
                        break;
                    // Offset 66: logs the stack-trace line and pops both that text and the logger
                    // pushed at offset 56, leaving the stack as it was before the handler's log
                    // line.
                    case 947069375:
                        { Object message = frame.pop().getObject();
                        ((WlptLogger) frame.pop().getObject()).info((String) message);
                        pc++;
                        }
                        break;
                    // Offset 30: when configPath equals the empty string, jumps to 35 and skips
                    // loadConfig. Otherwise it continues at 32.
                    case 979278318:
                        try { if(frame.pop().toInt() != 0) {
                            pc = code[pc + 1];
                        } else { pc += 2;
                        }
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 21: pops ukeyDir and then ukeyName, so initial receives them in
                    // signature order. It pushes nothing. A failure here goes to the handler, and
                    // neither the configuration load nor the success log line runs.
                    case 1086713984:
                        try { String keyDir = (String)frame.pop().getObject();
                        String keyName = (String)frame.pop().getObject();
                        HttpsCommFactory.initial(keyName, keyDir);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 78: returns the empty string pushed at offset 77, the success result.
                    case 1145218003:
                        return (String)frame.pop().getObject();
                    // Offset 56: pushes the logger beneath the handler's first log line; the info
                    // case at 66 pops it.
                    case 1158585207:
                        { WlptLogger logger = WlptLogger.getInstance();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(logger);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 50: finishes the success log line as a String for the info case at
                    // 51.
                    case 1204789782:
                        try { String text = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(text);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 60: opens the handler's log line with the constant from offset 59 and
                    // drops the placeholder and its copy from offsets 57 and 58.
                    case 1301823822:
                        { Object text = frame.pop().getObject();
                        StringBuilder builder = new StringBuilder((String)text);
                        frame.pop();
                        frame.pop();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 54, the handler entry: pops the throwable that the failing case
                    // pushed and stores it in the slot named by offset 55.
                    case 1378384347:
                        { GenericObject value = frame.pop();
                        // code[pc + 1] is 3 here, the only slot not taken by an argument.
                        frame.setLocal(code[pc + 1], value);
                        pc += 2;
                        }
                        break;
                    // Offset 43: separator constant appended between ukeyName and ukeyDir.
                    case 1423567811:
                        try { GenericObject constant = new GenericObject();
                        constant.setString("XVs=");
                        frame.push(constant);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 79 is entered only by pc = 79 from a catch. Offset 78 returns, so
                    // nothing falls into it.
                    case 1436883813:
                        // Exception dispatch: jump to a matching handler or rethrow.
                        { Exp[] handlers = new Exp[2];
                        // Both entries send control to offset 54. Their ranges, 0-15 and 17-52,
                        // cover every guarded offset, and offset 16 and the handler code itself
                        // lie outside them.
                        handlers[0] = new Exp(0, 15, 54);
                        handlers[1] = new Exp(17, 52, 54);
                        Throwable ex = frame.getEx();

                        // One flag per entry. A flag of 1 marks that the pending throwable matches
                        // the type that entry catches.
                        int[] matches = new int[2];
                        for(int k = 0; k < 2; ++k) {
                            matches[k] = 0;
                        }

                        // Both entries catch Exception, so an Exception sets both flags. An Error,
                        // or a null from getEx, sets neither.
                        if(ex instanceof Exception) {
                            matches[0] = 1;
                        }

                        if(ex instanceof Exception) {
                            matches[1] = 1;
                        }

                        int handlerIndex;
                        // findCatchBlock returns the index of the chosen entry, or -1 when none
                        // applies.
                        if((handlerIndex = frame.findCatchBlock(handlers, matches)) != -1) {
                            // pc becomes 54 for either entry, since both name the same handler.
                            pc = handlers[handlerIndex].handlerPc;
                        } else if(ex instanceof Exception) {
                            // An Exception outside both ranges is rethrown through the frame and
                            // then reaches the outer catch of this method.
                            frame.throwException();
                        } else {
                            // Any other pending throwable is rethrown as an Error.
                            frame.throwError();
                        }
                        }
                        break;
                    // Offset 38: opening constant of the success log line, consumed by the
                    // constructor case at 39.
                    case 1446192024:
                        try { GenericObject constant = new GenericObject();
                        constant.setString("Ww==");
                        frame.push(constant);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 58: copies the handler's placeholder so that the constructor case at
                    // 60 can drop both entries.
                    case 1464323478:
                        frame.push(frame.peek());
                        pc++;
                        break;
                    // Offset 49: appends the closing constant pushed at offset 48.
                    case 1489929107:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = ((StringBuilder)frame.pop().getObject()).append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 5: pushes ukeyDir for the second emptiness test at 7.
                    case 1580034893:
                        try { frame.push(frame.getLocal(code[pc + 1]));

                        pc += 2;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 77, the target of the goto at 52: pushes the empty string that
                    // signals success.
                    case 1739878883:
                        { GenericObject constant = new GenericObject();
                        constant.setString("");
                        frame.push(constant);
                        pc++;
                        }
                        break;
                    // Offset 57: placeholder for the handler's log-line builder.
                    case 1822577150:
                        { StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(stub);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 13 inverts the test. A zero result, meaning configPath is not empty,
                    // jumps to 17; a non-zero result falls through to the constant at 15.
                    case 1996555540:
                        try { if(frame.pop().toInt() == 0) {
                            pc = code[pc + 1];
                        } else { pc += 2;
                        }
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 44: appends the separator pushed at offset 43.
                    case 2008246219:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = ((StringBuilder)frame.pop().getObject()).append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Offset 64: appends the stack-trace text from offset 63 to the handler's log
                    // line.
                    case 2045922044:
                        { Object text = frame.pop().getObject();
                        StringBuilder builder = ((StringBuilder)frame.pop().getObject()).append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    // Offset 37: copies the placeholder from offset 36 so that the constructor
                    // case at 39 can drop two entries.
                    case 2075760505:
                        try { frame.push(frame.peek());
                        pc++;
                        } catch (Exception e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setEx(e);
                              pc = 79;
                            }
                        } catch (Error e) {
                            { GenericObject thrown = new GenericObject();
                              thrown.setObject(e);

                              frame.push(thrown);
                              frame.setExpPc(pc);
                              frame.setError(e);
                              pc = 79;
                            }
                        }
                        break;
                    // Every opcode in this table has its own case, and operands are stepped over
                    // by pc += 2, so the table never reaches this branch.
                    default:
                        continue;
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable that leaves the loop ends here. That covers failures in the
            // unguarded cases and anything rethrown by the dispatch at offset 79.
            throw WlptLogger.sneakyThrow(undeclared);
        }
    }

	/**
	 * 发送远程服务请求
	 */
	public static String ProcessRequest(String serverUrl, String requestXml, boolean isNeedSign, int tradeType, String downloadDir) {
		// Runs the request flow as a stack program over code. Offsets 0-24 log the call details,
		// 25-49 build a RequestUnit and run checkRequest, 50-82 send the XML and log the response,
		// 83-123 turn a caught Exception into a returned error message, and 124 dispatches
		// failures.
		try {
			// The stream never holds more than five stack entries: at offset 33 it holds a
			// StubObject, its copy and three constructor arguments. It uses local slots 0 to 7.
			Frame frame = new Frame(5, 8);
			// Slots 0-4 take the arguments in signature order: serverUrl 0, requestXml 1,
			// isNeedSign 2, tradeType 3, downloadDir 4. The operands in code name these indexes,
			// so reordering the slots changes which value each instruction reads.
			GenericObject serverUrlValue = new GenericObject();
			serverUrlValue.setObject(serverUrl);
			frame.setLocal(0, serverUrlValue);
			GenericObject requestXmlValue = new GenericObject();
			requestXmlValue.setObject(requestXml);
			frame.setLocal(1, requestXmlValue);
			GenericObject needSignValue = new GenericObject();
			// Stored with setBoolean because the boolean append at offset 14 and the RequestUnit
			// constructor at offset 33 read this slot with getBoolean.
			needSignValue.setBoolean(isNeedSign);
			frame.setLocal(2, needSignValue);
			GenericObject tradeTypeValue = new GenericObject();
			// Stored with setInt because the sendRequest case at offset 67 reads it with getInt.
			tradeTypeValue.setInt(tradeType);
			frame.setLocal(3, tradeTypeValue);
			GenericObject downloadDirValue = new GenericObject();
			// downloadDir is stored as given; only sendRequest at offset 67 reads it.
			downloadDirValue.setObject(downloadDir);
			frame.setLocal(4, downloadDirValue);
			// Each entry is an opcode that selects one case below. Local loads and stores and the
			// conditional jump take the next entry as their operand, so pc advances by 2 for them.
			// For example, offsets 5-6 hold an opcode and 0, which push serverUrl. Slot 5 holds
			// the RequestUnit and later the caught exception. Slot 6 holds the check result and
			// later the error message. Slot 7 holds the response.
			int[] code = {-159188698, 1799099656, -113108006, 777269158, -1985387136, -1826428374, 0, -137652984,
					-767066875, -429766309, 685872148, 2127708286, -1929504543, 2, -641959996, -2058859916, 1937938766,
					1151803367, -1258642644, -2121265702, 1, 253873871, -1065552776, 1818493876, 1245874862, -761225607,
					-465642304, 1082301867, 0, -607602844, 1, -1587058669, 2, 1012788743, -1843336108, 5, -1853316627,
					5, 1988943887, 1992087878, 6, -1909394196, -233955216, 6, -556071884, -1983419139, 50, 2028144106,
					6, 1648449850, 840709757, -492838845, -1764579704, 308893170, -1721458111, 2020424478, 5,
					-594249086, 686298640, -727036013, 666333204, -2141708771, 5, 2072040591, 3, -1707046677, 4,
					577960706, 1660763754, 7, -1747946272, 1827763973, -1993926357, -1507102261, 699091746, 465245960,
					7, -1263079789, 267424950, 697480080, 1726148331, 7, 939994253, 2053222072, 5, -1985467078,
					-1016716268, -499184237, 720806845, 732621816, 235001921, -688080299, 5, -1172753010, -773319270,
					2087317675, 1187146772, 602151322, -153805212, -335369368, 543350831, 6, -1483266312, 5, 915339449,
					601073424, -1047990019, -2146312020, 1643121685, -240041821, -773888034, 6, -50995160, -946198720,
					-1828492374, -14984052, 5, -1641618410, -1955536448, 1449093275, -1048791626, 309757780, 6,
					-1949032306, 916192641};
			// Execution starts with the logger push at offset 0 and runs straight through to
			// offset 44 without jumps.
			int pc = 0;
			// Interprets the encoded instruction stream; guarded instructions that fail jump to the
			// exception dispatch at index 124.
			while (true) {
				// break pushLogger skips the store tail after the switch and lands on the logger
				// push below the block. A plain break inside the switch lands on the store tail
				// instead.
				pushLogger: {
					// Several opcodes perform the same action, such as pushing a local or
					// appending a string. They differ only in whether failures are caught. Only
					// the cases used at offsets 25-82 are wrapped in try, so a failure at 0-24 or
					// 83-123 leaves the loop through the outer catch.
					switch (code[pc]) {
						case -2146312020:
							{
								// Duplicates the top entry. It follows each StubObject push so
								// that the constructor case can drop both copies after building
								// the real object.
								frame.push(frame.peek());
								pc++;
								continue;
							}
						case -2141708771:
							// Guarded pattern, repeated in every try case below. The caught
							// throwable is pushed so that the handler at offset 83 finds it on top
							// of the stack. setExpPc records the failing offset for
							// findCatchBlock. Exceptions go to setEx and Errors to setError, and
							// pc moves to the dispatch at 124.
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 19: pushes requestXml from slot 1 as the input of hidePassword at
						// offset 21.
						case -2121265702:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Offset 15: the same constant as offsets 8 and 113, appended right after
						// the isNeedSign value.
						case -2058859916:
							{
								GenericObject value = new GenericObject();
								value.setString("DQo=");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 72: copies the placeholder from offset 71 so that the constructor
						// case at 74 can drop both entries.
						case -1993926357:
							try {
								frame.push(frame.peek());
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 85: the empty string that becomes the first argument of errMsg1
						// at offset 99. It lies deepest of the three arguments, beneath the
						// constant from offset 86.
						case -1985467078:
							{
								GenericObject value = new GenericObject();
								value.setString("");
								frame.push(value);
								pc++;
								continue;
							}
						// Builds a StringBuilder from the string on top, then drops the StubObject
						// and its copy beneath it. At offset 4 the stack goes from logger, stub,
						// copy, text to logger, builder.
						case -1985387136:
							{
								Object text = frame.pop().getObject();
								StringBuilder builder = new StringBuilder((String) text);
								frame.pop();
								frame.pop();
								GenericObject value = new GenericObject();
								value.setObject(builder);
								frame.push(value);
								pc++;
								continue;
							}
						case -1983419139:
							try {
								// Pops the equality result from offset 44. A non-zero value jumps
								// to the operand at offset 46, which is 50, and sends the request.
								// Zero skips two entries to offset 47, which returns the check
								// result unsent.
								if (frame.pop().toInt() != 0) {
									pc = code[pc + 1];
									continue;
								}
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Appends the popped string to the builder beneath it and pushes the
						// builder back, so chained appends keep a single builder on the stack.
						case -1955536448:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						case -1949032306:
							// Returns the errMsg1 result stored in slot 6 at offset 100, ending
							// the error path at offset 123.
							return (String) frame.pop().getObject();
						case -1929504543:
							{
								// Offset 12: pushes isNeedSign from slot 2 for the boolean append
								// at offset 14.
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Offset 41: the empty string that a passing check result must equal. Only
						// a check result equal to it lets the request be sent.
						case -1909394196:
							try {
								GenericObject value = new GenericObject();
								value.setString("");
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 36: pushes the new RequestUnit from slot 5 as the receiver of
						// checkRequest at 38.
						case -1853316627:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// At offset 34 the new RequestUnit goes into slot 5. Offsets 36 and 55
						// reuse it for the check and the send.
						case -1843336108:
							try {
								GenericObject value = frame.pop();
								frame.setLocal(code[pc + 1], value);
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 114: appends the constant from offset 113 after the errMsg1 text.
						case -1828492374:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 5: serverUrl is the first value appended to the call-details
						// line, right after its opening constant.
						case -1826428374:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Offset 52: copies the placeholder from offset 51 so that the constructor
						// case at 54 can drop two entries.
						case -1764579704:
							try {
								frame.push(frame.peek());
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 70: pushes the logger for the response log line once the response
						// is held in slot 7.
						case -1747946272:
							try {
								WlptLogger logger = WlptLogger.getInstance();
								GenericObject value = new GenericObject();
								value.setObject(logger);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 54: opens the RequestUnit log line with the constant from offset
						// 53 and drops the placeholder and its copy from offsets 51 and 52.
						case -1721458111:
							try {
								Object text = frame.pop().getObject();
								StringBuilder builder = new StringBuilder((String) text);
								frame.pop();
								frame.pop();
								GenericObject value = new GenericObject();
								value.setObject(builder);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 65: pushes downloadDir from slot 4, the last argument of
						// sendRequest and so the top of the stack when offset 67 runs.
						case -1707046677:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// At offset 117 the exception from slot 5 is rendered as text and appended
						// to the error log line. The cast to Throwable holds because only a caught
						// throwable is stored in that slot on this path.
						case -1641618410:
							{
								String stackTrace = ExceptionUtil.printStackTraceToString((Throwable) frame.pop()
										.getObject());
								GenericObject value = new GenericObject();
								value.setObject(stackTrace);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 31: pushes isNeedSign from slot 2, the third constructor
						// argument.
						case -1587058669:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 73: the prefix of the response log line, consumed by the
						// constructor case at 74.
						case -1507102261:
							try {
								GenericObject value = new GenericObject();
								value.setString("5pyN5Yqh56uv6L+U5Zue5oql5paH77yaDQo=");
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 102: pushes the caught exception from slot 5 for printStackTrace
						// at offset 104.
						case -1483266312:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Offset 77: appends the response from slot 7. A null response is appended
						// by StringBuilder as the text null.
						case -1263079789:
							try {
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 18: appends the constant from offset 17, just before the masked
						// request text.
						case -1258642644:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// At offset 93 the cast to Exception holds, because the dispatch routes
						// only Exceptions to offset 83.
						case -1172753010:
							{
								String message = ((Exception) frame.pop().getObject()).getMessage();
								GenericObject value = new GenericObject();
								value.setObject(message);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 22: appends the masked request text, the last part of the
						// call-details line.
						case -1065552776:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Pops the message first and the logger second. The logger therefore has
						// to be pushed before the builder, as at offsets 0 and 105.
						case -1048791626:
							{
								Object message = frame.pop().getObject();
								((WlptLogger) frame.pop().getObject()).info((String) message);
								pc++;
								continue;
							}
						// Offset 106: placeholder for the error log-line builder. The logger
						// pushed at offset 105 sits beneath it.
						case -1047990019:
							{
								StubObject stub = new StubObject("java.lang.StringBuilder");
								GenericObject value = new GenericObject();
								value.setObject(stub);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 86: the constant passed to errMsg1 as its errorCode argument.
						case -1016716268:
							{
								GenericObject value = new GenericObject();
								value.setString("V0xQVEVycl9QMDAx");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 113: constant appended between the errMsg1 text and the stack
						// trace.
						case -946198720:
							{
								GenericObject value = new GenericObject();
								value.setString("DQo=");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 110: pushes the errMsg1 result from slot 6, so the error log line
						// begins with the text that the method returns.
						case -773888034:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						case -773319270:
							{
								// String.valueOf turns a null exception message into the text
								// "null" rather than failing the append that follows.
								String text = String.valueOf(frame.pop().getObject());
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 8: constant appended after serverUrl.
						case -767066875:
							{
								GenericObject value = new GenericObject();
								value.setString("DQo=");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 25, the first guarded offset: from here on a failure goes to the
						// dispatch. It pushes the placeholder that the constructor case at 33
						// drops.
						case -761225607:
							try {
								StubObject stub = new StubObject("com.symetor.wlpt.request.RequestUnit");
								GenericObject value = new GenericObject();
								value.setObject(stub);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 59: finishes the RequestUnit log line for the info case at 60.
						case -727036013:
							try {
								String text = ((StringBuilder) frame.pop().getObject()).toString();
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 91: pushes the caught exception from slot 5 for getMessage at
						// offset 93.
						case -688080299:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Appends isNeedSign, read with getBoolean, at offset 14 of the call-details
						// log line.
						case -641959996:
							{
								boolean needSign = frame.pop().getBoolean();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append(needSign);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 29: pushes requestXml from slot 1 as the second constructor
						// argument.
						case -607602844:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 57: renders the RequestUnit through its own toString for the log
						// line.
						case -594249086:
							try {
								String text = ((RequestUnit) frame.pop().getObject()).toString();
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// The receiver is the string pushed at offset 41 and the argument is the
						// check result. A null check result therefore compares false without
						// throwing, and offset 49 returns it as null.
						case -556071884:
							try {
								Object other = frame.pop().getObject();
								boolean equals = ((String) frame.pop().getObject()).equals(other);
								GenericObject value = new GenericObject();
								value.setBoolean(equals);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 87: placeholder for the builder whose text becomes the errorText
						// argument of errMsg1.
						case -499184237:
							{
								StubObject stub = new StubObject("java.lang.StringBuilder");
								GenericObject value = new GenericObject();
								value.setObject(stub);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 51: first case of the send part. The logger beneath it was pushed
						// by the block after the switch.
						case -492838845:
							try {
								StubObject stub = new StubObject("java.lang.StringBuilder");
								GenericObject value = new GenericObject();
								value.setObject(stub);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 26: copies the RequestUnit placeholder so that the constructor
						// case at 33 can drop both entries.
						case -465642304:
							try {
								frame.push(frame.peek());
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 9: appends the constant from offset 8.
						case -429766309:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Pops the arguments in reverse. At offset 99 errMsg1 receives the strings
						// pushed at offsets 85 and 86, then the message built at 87-98.
						case -335369368:
							{
								String errorText = (String) frame.pop().getObject();
								String errorCode = (String) frame.pop().getObject();
								String message = StringUtil.errMsg1((String) frame.pop().getObject(), errorCode, errorText);
								GenericObject value = new GenericObject();
								value.setObject(message);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 109: opens the error log line with the constant from offset 108,
						// the same text that opens errorText at offset 89.
						case -240041821:
							{
								Object text = frame.pop().getObject();
								StringBuilder builder = new StringBuilder((String) text);
								frame.pop();
								frame.pop();
								GenericObject value = new GenericObject();
								value.setObject(builder);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 42: pushes the check result from slot 6 as the argument of the
						// comparison at 44.
						case -233955216:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 0: pushes the logger beneath the call-details line; the info case
						// at offset 24 pops it.
						case -159188698:
							{
								WlptLogger logger = WlptLogger.getInstance();
								GenericObject value = new GenericObject();
								value.setObject(logger);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 98: finishes the errorText argument for errMsg1.
						case -153805212:
							{
								String text = ((StringBuilder) frame.pop().getObject()).toString();
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 7: appends serverUrl to the builder opened at offset 4.
						case -137652984:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 2: copies the placeholder from offset 1 so that the constructor
						// case at 4 can drop both entries.
						case -113108006:
							{
								frame.push(frame.peek());
								pc++;
								continue;
							}
						// Offset 112: appends the errMsg1 result pushed at offset 110.
						case -50995160:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 115: pushes the caught exception from slot 5 a third time, for
						// ExceptionUtil at offset 117.
						case -14984052:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Offset 90: opens the errorText builder with the constant from offset 89.
						// The exception message is appended at 95.
						case 235001921:
							{
								Object text = frame.pop().getObject();
								StringBuilder builder = new StringBuilder((String) text);
								frame.pop();
								frame.pop();
								GenericObject value = new GenericObject();
								value.setObject(builder);
								frame.push(value);
								pc++;
								continue;
							}
						// At offset 21 only the logged copy of requestXml goes through hidePassword.
						// The RequestUnit built at offset 33 receives slot 1 unchanged.
						case 253873871:
							{
								String hidden = StringUtil.hidePassword((String) frame.pop().getObject());
								GenericObject value = new GenericObject();
								value.setObject(hidden);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 78: finishes the response log line for the info case at 79.
						case 267424950:
							try {
								String text = ((StringBuilder) frame.pop().getObject()).toString();
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 53: prefix of the RequestUnit log line.
						case 308893170:
							try {
								GenericObject value = new GenericObject();
								value.setString("W3JlcXVlc3RVbml0IGluZm9d77ya");
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 121: pushes the errMsg1 result from slot 6 for the return at
						// offset 123.
						case 309757780:
							{
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							}
						// Offset 75: pushes the response from slot 7 for the log line. The later
						// push at offset 80 supplies the returned value.
						case 465245960:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// At offset 100 slot 6 is overwritten with the error message. The check
						// result it held is no longer needed on this path.
						case 543350831:
							{
								GenericObject value = frame.pop();
								frame.setLocal(code[pc + 1], value);
								pc += 2;
								continue;
							}
						// Pops downloadDir, then tradeType, then the unit. The pushes at offsets 61,
						// 63 and 65 must therefore come in the order unit, tradeType, downloadDir.
						// The response goes into slot 7 at offset 68.
						case 577960706:
							try {
								Object dir = frame.pop().getObject();
								int type = frame.pop().getInt();
								String response = ((RequestUnit) frame.pop().getObject())
										.sendRequest(type, (String) dir);
								GenericObject value = new GenericObject();
								value.setObject(response);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 105: pushes the logger for the error log line, beneath the
						// builder assembled at offsets 106-119.
						case 601073424:
							{
								WlptLogger logger = WlptLogger.getInstance();
								GenericObject value = new GenericObject();
								value.setObject(logger);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 97: appends the constant from offset 96 after the exception
						// message.
						case 602151322:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 60: logs the RequestUnit line and pops the logger pushed after
						// offset 50. The stack is then empty before sendRequest's arguments are
						// pushed.
						case 666333204:
							try {
								Object message = frame.pop().getObject();
								((WlptLogger) frame.pop().getObject()).info((String) message);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 10: constant appended just before the isNeedSign value.
						case 685872148:
							{
								GenericObject value = new GenericObject();
								value.setString("5piv5ZCm562+5ZCNPQ==");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 58: appends the RequestUnit text from offset 57.
						case 686298640:
							try {
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 79: logs the response line and pops the logger pushed at offset
						// 70.
						case 697480080:
							try {
								Object message = frame.pop().getObject();
								((WlptLogger) frame.pop().getObject()).info((String) message);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 74: opens the response log line from the constant at offset 73
						// and drops the placeholder and its copy.
						case 699091746:
							try {
								Object text = frame.pop().getObject();
								StringBuilder builder = new StringBuilder((String) text);
								frame.pop();
								frame.pop();
								GenericObject value = new GenericObject();
								value.setObject(builder);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 88: copies the placeholder from offset 87.
						case 720806845:
							{
								frame.push(frame.peek());
								pc++;
								continue;
							}
						// Offset 89: the constant that opens errorText. Offset 108 pushes the same
						// text for the error log line.
						case 732621816:
							{
								GenericObject value = new GenericObject();
								value.setString("5aSE55CG6K+35rGC5byC5bi477ya");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 3: opening constant of the call-details line, consumed by the
						// constructor case at offset 4.
						case 777269158:
							{
								GenericObject value = new GenericObject();
								value.setString("5pS25Yiw6K+35rGC77yaDQrmnI3liqHnq6/lnLDlnYA9");
								frame.push(value);
								pc++;
								continue;
							}
						case 840709757:
							// Offset 50 is the jump target of the check. Leaving the block runs
							// the logger push below it, which moves pc to 51, the start of the
							// send part.
							break pushLogger;
						// At offset 104 the exception from slot 5 is printed. The same trace is
						// logged again through ExceptionUtil at offset 117.
						case 915339449:
							((Exception) frame.pop().getObject()).printStackTrace();
							pc++;
							continue;
						// Offset 124 is entered only by pc = 124 from a catch. Offset 123 returns,
						// so nothing falls into it.
						case 916192641:
							{
								// Dispatches the pending exception to a matching handler or rethrows it.
								Exp[] handlers = new Exp[2];
								// Both entries send control to offset 83. Their other two numbers,
								// 25-49 and 50-82, match the check part and the send part of the
								// stream.
								handlers[0] = new Exp(25, 49, 83);
								handlers[1] = new Exp(50, 82, 83);
								Throwable pending = frame.getEx();
								int[] matches = new int[2];
								for (int index = 0; index < 2; index++) {
									matches[index] = 0;
								}
								// Only an Exception sets the match flags, so an Error never
								// reaches offset 83 and is rethrown through throwError below.
								if (pending instanceof Exception) {
									matches[0] = 1;
								}
								if (pending instanceof Exception) {
									matches[1] = 1;
								}
								// Returns the index of the chosen entry, or -1 when none applies.
								int handlerIndex = frame.findCatchBlock(handlers, matches);
								if (handlerIndex != -1) {
									pc = handlers[handlerIndex].handlerPc;
									continue;
								}
								// An Exception that matched no entry is rethrown unchanged. The
								// continue is reached only if throwException returns.
								if (pending instanceof Exception) {
									frame.throwException();
									continue;
								}
								// Any pending throwable that is not an Exception is rethrown
								// through throwError.
								frame.throwError();
								continue;
							}
						case 939994253:
							try {
								// At offset 82 this returns the response from slot 7.
								return (String) frame.pop().getObject();
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								break;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								break;
							}
						case 1012788743:
							try {
								// Pops isNeedSign, requestXml and serverUrl in reverse of the
								// pushes at offsets 27-31, so the call is RequestUnit(serverUrl,
								// requestXml, isNeedSign). It then drops the StubObject pushed
								// at offset 25 and its copy.
								boolean needSign = frame.pop().getBoolean();
								Object xml = frame.pop().getObject();
								Object url = frame.pop().getObject();
								RequestUnit unit = new RequestUnit((String) url, (String) xml, needSign);
								frame.pop();
								frame.pop();
								GenericObject value = new GenericObject();
								value.setObject(unit);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 27: pushes serverUrl, the first constructor argument.
						case 1082301867:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 17: constant that precedes the masked request text.
						case 1151803367:
							{
								GenericObject value = new GenericObject();
								value.setString("6K+35rGC5oql5paHPQ==");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 96: constant appended after the exception message in errorText.
						case 1187146772:
							{
								GenericObject value = new GenericObject();
								value.setString("KOWmguaenOivpeeslOS6pOaYk+S4uuW4kOWKoeS6pOaYk++8jOWImeWkhOeQhue7k+aenOS4jeehruWumu+8jOivt+WFiOaguOWvueaYjue7hu+8gSk=");
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 24: logs the call-details line. It is the last unguarded offset
						// before the check part begins at 25.
						case 1245874862:
							{
								Object message = frame.pop().getObject();
								((WlptLogger) frame.pop().getObject()).info((String) message);
								pc++;
								continue;
							}
						// Offset 119: finishes the error log line for the info case at 120.
						case 1449093275:
							{
								String text = ((StringBuilder) frame.pop().getObject()).toString();
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 108: constant that opens the error log line.
						case 1643121685:
							{
								GenericObject value = new GenericObject();
								value.setString("5aSE55CG6K+35rGC5byC5bi477ya");
								frame.push(value);
								pc++;
								continue;
							}
						case 1648449850:
							try {
								// At offset 49 this returns the non-matching check result from
								// slot 6, so no request is sent.
								return (String) frame.pop().getObject();
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								break pushLogger;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								break pushLogger;
							}
						// Offset 68: stores the response in slot 7, where offsets 75 and 80 read
						// it.
						case 1660763754:
							try {
								GenericObject value = frame.pop();
								frame.setLocal(code[pc + 1], value);
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 80: pushes the response again, this time for the return at offset
						// 82.
						case 1726148331:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 1: placeholder for the call-details builder.
						case 1799099656:
							{
								StubObject stub = new StubObject("java.lang.StringBuilder");
								GenericObject value = new GenericObject();
								value.setObject(stub);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 23: finishes the call-details line for the info case at 24.
						case 1818493876:
							{
								String text = ((StringBuilder) frame.pop().getObject()).toString();
								GenericObject value = new GenericObject();
								value.setObject(text);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 71: placeholder for the response log-line builder.
						case 1827763973:
							try {
								StubObject stub = new StubObject("java.lang.StringBuilder");
								GenericObject value = new GenericObject();
								value.setObject(stub);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 16: appends the constant from offset 15.
						case 1937938766:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						case 1988943887:
							try {
								// The result of checkRequest is kept in slot 6 by the store at
								// offset 39 and compared at offset 44.
								String checkResult = ((RequestUnit) frame.pop().getObject()).checkRequest();
								GenericObject value = new GenericObject();
								value.setObject(checkResult);
								frame.push(value);
								pc++;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 39: stores the check result in slot 6, so both the comparison
						// push at 42 and the return push at 47 can read it.
						case 1992087878:
							try {
								GenericObject value = frame.pop();
								frame.setLocal(code[pc + 1], value);
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 55: pushes the RequestUnit from slot 5 for its toString at offset
						// 57.
						case 2020424478:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 47: reached when the check result differs from the empty string.
						// Pushes that result for the return at 49.
						case 2028144106:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						case 2053222072:
							// Offset 83 is the handler. Falling out of the switch runs the store
							// tail, which moves the throwable pushed by the failing case into slot
							// 5, named by offset 84. This replaces the RequestUnit.
							break;
						// Offset 63: pushes tradeType from slot 3, the middle argument of
						// sendRequest.
						case 2072040591:
							try {
								frame.push(frame.getLocal(code[pc + 1]));
								pc += 2;
								continue;
							} catch (Exception e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setEx(e);
								pc = 124;
								continue;
							} catch (Error e) {
								GenericObject caught = new GenericObject();
								caught.setObject(e);
								frame.push(caught);
								frame.setExpPc(pc);
								frame.setError(e);
								pc = 124;
								continue;
							}
						// Offset 95: appends the message text from offset 94.
						case 2087317675:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Offset 11: appends the constant from offset 10.
						case 2127708286:
							{
								Object text = frame.pop().getObject();
								StringBuilder appended = ((StringBuilder) frame.pop().getObject()).append((String) text);
								GenericObject value = new GenericObject();
								value.setObject(appended);
								frame.push(value);
								pc++;
								continue;
							}
						// Every opcode in this table has its own case, and operands are stepped
						// over by pc += 2, so the table never reaches this branch.
						default:
							continue;
					}
					// Store the top of the stack into the local named by the next slot.
					GenericObject stored = frame.pop();
					frame.setLocal(code[pc + 1], stored);
					// pc skips the operand as well. At offset 83 this moves pc to 85, the push of
					// the empty string that starts the errMsg1 arguments.
					pc += 2;
					continue;
				}
				// Reached only by break pushLogger. This push is guarded, so a failing getInstance
				// is sent to the dispatch at 124.
				try {
					WlptLogger logger = WlptLogger.getInstance();
					GenericObject value = new GenericObject();
					value.setObject(logger);
					frame.push(value);
					pc++;
				} catch (Exception e) {
					GenericObject caught = new GenericObject();
					caught.setObject(e);
					frame.push(caught);
					frame.setExpPc(pc);
					frame.setEx(e);
					pc = 124;
				} catch (Error e) {
					GenericObject caught = new GenericObject();
					caught.setObject(e);
					frame.push(caught);
					frame.setExpPc(pc);
					frame.setError(e);
					pc = 124;
				}
			}
		} catch (Throwable undeclared) {
			// Catches every throwable that leaves the loop: failures at the unguarded offsets 0-24
			// and 83-123, and anything rethrown by the dispatch.
			throw WlptLogger.sneakyThrow(undeclared);
		}
	}

    /**
     * 设置代理
     * 
     * @param proxyType 代理类型
     * @param proxyHost 代理主机地址
     * @param proxyPort 代理主机端口号
     * @param proxyUserName 代理用户姓名
     * @param proxyPassword 代理用户密码
     * @return 成功为空，错误消息返回
     */
    public static String setProxyConfig(int proxyType, String proxyHost, int proxyPort, String proxyUserName, String proxyPassword)
    {
        // 验证输入合法性
        // 1. 检查代理主机地址
        if (StringUtil.isNullOrEmpty(proxyHost))
        {
            // Returned before any ProxyConfig setter runs, so a rejected host stores nothing.
            return "5Luj55CG5pyN5Yqh5Zmo5ZCN5LiN6IO95Li656m6";
        }
        // 2. 检查代理主机端口号
        if (proxyPort < 0 || proxyPort > 65535)
        {
            // The accepted range includes 0 and 65535.
            return "5Luj55CG5pyN5Yqh5Zmo56uv5Y+j6IyD5Zu05byC5bi4";
        }
        // 设置有效的代理参数
        ProxyConfig.setProxyType(proxyType);
        // proxyType is stored without a range check. The setters run one after another, and a
        // setter that throws leaves the earlier ones already applied.
        ProxyConfig.setProxyHost(proxyHost);
        ProxyConfig.setProxyPort(proxyPort);
        // User name and password are stored unchecked and may be null or empty.
        ProxyConfig.setProxyUserName(proxyUserName);
        ProxyConfig.setProxyPassword(proxyPassword);
        // An empty string signals success; any error result is non-empty.
        return "";
    }

}
