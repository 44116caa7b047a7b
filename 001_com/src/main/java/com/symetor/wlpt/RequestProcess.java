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

// The interpreter-style routine initUKey runs a packed instruction table
// on a frame to check its arguments, set up the HTTPS channel, load the
// configuration and log the outcome.
public class RequestProcess {

    public static String initUKey(String ukeyName, String ukeyDir, String configPath) {
        try {
            Frame frame = new Frame(4, 4);
            GenericObject nameArg = new GenericObject();
            nameArg.setObject(ukeyName);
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
            int pc = 0;

            while(true) {
                switch(code[pc]) {
                    case -2015975695:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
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
                    case -1993524606:
                        try {
                            String text = (String)(String)frame.pop().getObject();
                            boolean nullOrEmpty = StringUtil.isNullOrEmpty(text);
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
                    case -1512531536:
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case -1386434808:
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
                    case -1384583988:
                        { StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(stub);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    case -1180794351:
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
                    case -1138068096:
                        try { Object logger = WlptLogger.getInstance();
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
                    case -1021659370:
                        try { String path = (String)(String)frame.pop().getObject();
                        SysConfig.loadConfig(path);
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
                    case -864322450:
                        frame.push(frame.peek());
                        pc++;
                        break;
                    case -830524362:
                        { Object builder = frame.pop().getObject();
                        Object text = ((StringBuilder)builder).toString();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(text);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    case -701242850:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = (StringBuilder)frame.pop().getObject();
                        builder = builder.append((String)text);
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
                    case -670024250:
                        { Object raw = frame.pop().getObject();
                        Object trace = (Throwable)raw;
                        trace = ExceptionUtil.printStackTraceToString((Throwable) trace);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(trace);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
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
                    case -543936586:
                        { Object text = frame.pop().getObject();
                        StringBuilder builder = (StringBuilder)frame.pop().getObject();
                        builder = builder.append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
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
                    case -428907047:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = (StringBuilder)frame.pop().getObject();
                        builder = builder.append((String)text);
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
                    case -385655226:
                        try { Object message = frame.pop().getObject();
                        WlptLogger logger = (WlptLogger)frame.pop().getObject();
                        logger.info((String)message);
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
                    case -306397341:
                        { GenericObject constant = new GenericObject();
                        constant.setString("W2luaXRVS2V5XeW8guW4uA0K");
                        frame.push(constant);
                        pc++;
                        }
                        break;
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
                    case -272811181:
                        try { String text = (String)(String)frame.pop().getObject();
                        boolean nullOrEmpty = StringUtil.isNullOrEmpty(text);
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
                    case -183300709:
                        { Object raw = frame.pop().getObject();
                        Object exception = (Exception)raw;
                        String message = ((Exception) exception).getMessage();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(message);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    case -137911977:
                        try { Object other = frame.pop().getObject();
                        String text = (String)frame.pop().getObject();
                        boolean equal = text.equals(other);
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
                    case 188883763:
                        try { String text = (String)(String)frame.pop().getObject();
                        boolean nullOrEmpty = StringUtil.isNullOrEmpty(text);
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
                    case 262930554:
                        return (String)frame.pop().getObject();
                    case 480174462:
                        return (String)frame.pop().getObject();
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
                    case 508644813:
                        { Object raw = frame.pop().getObject();
                        Object text = (StringBuilder) raw;
                        text = text.toString();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(text);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    case 516031267:
                        { GenericObject constant = new GenericObject();
                        constant.setString("5Yid5aeL5YyW5byC5bi477ya");
                        frame.push(constant);
                        pc++;
                        }
                        break;
                    case 823625100:
                        { frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        }
                        break;
                    case 947069375:
                        { Object message = frame.pop().getObject();
                        WlptLogger logger = (WlptLogger) frame.pop().getObject();
                        logger.info((String) message);
                        pc++;
                        }
                        break;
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
                    case 1086713984:
                        try { String second = (String)(String)frame.pop().getObject();
                        String first = (String)(String)frame.pop().getObject();
                        HttpsCommFactory.initial(first, second);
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
                    case 1145218003:
                        return (String)frame.pop().getObject();
                    case 1158585207:
                        { Object logger = WlptLogger.getInstance();
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(logger);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
                    case 1204789782:
                        try { Object raw = frame.pop().getObject();
                        Object text = ((StringBuilder) raw).toString();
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
                    case 1378384347:
                        { GenericObject value = frame.pop();
                        frame.setLocal(code[pc + 1], value);
                        pc += 2;
                        }
                        break;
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
                    case 1436883813:
                        // Exception dispatch: jump to a matching handler or rethrow.
                        { Exp[] handlers = new Exp[2];
                        handlers[0] = new Exp(0, 15, 54);
                        handlers[1] = new Exp(17, 52, 54);
                        Throwable ex = frame.getEx();

                        int[] matches = new int[2];
                        for(int k = 0; k < 2; ++k) {
                            matches[k] = 0;
                        }

                        if(ex instanceof Exception) {
                            matches[0] = 1;
                        }

                        if(ex instanceof Exception) {
                            matches[1] = 1;
                        }

                        int handlerIndex;
                        if((handlerIndex = frame.findCatchBlock(handlers, matches)) != -1) {
                            pc = handlers[handlerIndex].handlerPc;
                        } else if(ex instanceof Exception) {
                            frame.throwException();
                        } else {
                            frame.throwError();
                        }
                        }
                        break;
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
                    case 1464323478:
                        frame.push(frame.peek());
                        pc++;
                        break;
                    case 1489929107:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = (StringBuilder)frame.pop().getObject();
                        builder = builder.append((String)text);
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
                    case 1739878883:
                        { GenericObject constant = new GenericObject();
                        constant.setString("");
                        frame.push(constant);
                        pc++;
                        }
                        break;
                    case 1822577150:
                        { StubObject stub = new StubObject("java.lang.StringBuilder");
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(stub);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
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
                    case 2008246219:
                        try { Object text = frame.pop().getObject();
                        StringBuilder builder = (StringBuilder)frame.pop().getObject();
                        builder = builder.append((String)text);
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
                    case 2045922044:
                        { Object text = frame.pop().getObject();
                        StringBuilder builder = (StringBuilder)frame.pop().getObject();
                        builder = builder.append((String)text);
                        GenericObject wrapper = new GenericObject();
                        wrapper.setObject(builder);
                        frame.push(wrapper);
                        pc++;
                        }
                        break;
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
                    default:
                        continue;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

}
