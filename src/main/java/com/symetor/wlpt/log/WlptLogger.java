package com.symetor.wlpt.log;

import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.util.StringUtil;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import caldetor.runtime.Exp;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;

/**
 * Holds one shared java.util.logging logger for the class. The named logger and its FileHandler
 * are built lazily by the first info call whose record-log setting does not match. Every method
 * body steps through an int opcode table with a switch loop that pushes and pops values on a frame
 * stack.
 */
public class WlptLogger
{
    /**
     * Shared instance. It is set by the first getInstance call that finds it null, and this class
     * never clears it.
     */
    private static WlptLogger logger = null;

    /**
     * Null until info builds it. setOffLogger and setOpenLogger only re-fetch and re-level it when
     * it is already non-null. Before the first info call they change nothing but the static level.
     */
    private Logger log = null;

    /**
     * Starts at OFF. If info builds the logger before any setOpenLogger call, the logger gets level
     * OFF, and nothing is written until setOpenLogger. It is read only while info builds the
     * logger; later changes reach the logger through setOffLogger and setOpenLogger.
     */
    private static Level level = Level.OFF;

    /**
     * Stores OFF in the static level. If log is already set, it also re-fetches the named logger
     * and sets it OFF.
     */
    public void setOffLogger()
    {
        Frame __frame = new Frame(2, 1);
        GenericObject __self = new GenericObject();
        __self.setObject(this);
        __frame.setLocal(0, __self);
        // aload and ifnull each take the next entry as their operand. Index 4 holds 15, the index
        // of the last getstatic. A null log therefore skips the re-fetch and setLevel and only
        // stores the static level. Any edit to the table must keep that target in step with the
        // indices.
        int[] __opcode = { -20902817, 0, 1693465836, 149961832, 15, -20902817, 0, 1208733486, -2140772417, -1323828824, -20902817, 0, 1318833916, 2007751113, 1822809049, 1768860987, -1855846314, -1845828947 };
        for (int __pc = 0; true; )
            switch (__opcode[__pc]) {
                case -1855846314:
                    // putstatic 
                    level = ((Level)((GenericObject)__frame.pop()).getObject());
                    __pc++;
                    break;
                case -1845828947:
                    return;
                case -1323828824:
                    // putfield 
                    GenericObject __putValue = (GenericObject)__frame.pop();
                    WlptLogger __putTarget = (WlptLogger)((GenericObject)__frame.pop()).getObject();
                    __putTarget.log = ((Logger)__putValue.getObject());
                    __pc++;
                    break;
                case -2140772417:
                    // invokestatic 
                    String __loggerName = (String)((GenericObject)__frame.pop()).getObject();
                    // Logger.getLogger returns the logger already registered under this name while
                    // it is reachable, and the log field keeps it reachable. Handlers added by
                    // info therefore stay attached after this reassignment.
                    Logger __namedLogger = Logger.getLogger(__loggerName);
                    GenericObject __loggerSlot = new GenericObject();
                    __loggerSlot.setObject(__namedLogger);
                    __frame.push(__loggerSlot);
                    __pc++;
                    break;
                case -20902817:
                    // aload 
                    __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                    // The operand entry is skipped together with the opcode, hence the step of
                    // two.
                    __pc += 2;
                    break;
                case 149961832:
                    // ifnull 
                    if (((GenericObject)__frame.pop()).getObject() == null)
                        __pc = __opcode[__pc + 1];
                    else
                        __pc += 2;
                    break;
                case 1208733486:
                    // ldc 
                    GenericObject __literalSlot = new GenericObject();
                    __literalSlot.setString("V0xQVA==");
                    __frame.push(__literalSlot);
                    __pc++;
                    break;
                case 1318833916:
                    // getfield 
                    GenericObject __levelOwner = (GenericObject)__frame.pop();
                    GenericObject __levelLog = new GenericObject();
                    __levelLog.setObject(((WlptLogger)__levelOwner.getObject()).log);
                    __frame.push(__levelLog);
                    __pc++;
                    break;
                case 1693465836:
                    // getfield 
                    GenericObject __checkedOwner = (GenericObject)__frame.pop();
                    GenericObject __checkedLog = new GenericObject();
                    __checkedLog.setObject(((WlptLogger)__checkedOwner.getObject()).log);
                    __frame.push(__checkedLog);
                    __pc++;
                    break;
                // Second push of OFF, used by the putstatic. The first push is used up by
                // setLevel. On the null path this is the only push, so each of the two consumers
                // needs its own.
                case 1768860987:
                    // getstatic 
                    GenericObject __offForStatic = new GenericObject();
                    __offForStatic.setObject(Level.OFF);
                    __frame.push(__offForStatic);
                    __pc++;
                    break;
                case 1822809049:
                    // invokevirtual 
                    Level __newLevel = (Level)((GenericObject)__frame.pop()).getObject();
                    Logger __levelTarget = (Logger)((GenericObject)__frame.pop()).getObject();
                    __levelTarget.setLevel(__newLevel);
                    __pc++;
                    break;
                case 2007751113:
                    // getstatic 
                    GenericObject __offForLogger = new GenericObject();
                    __offForLogger.setObject(Level.OFF);
                    __frame.push(__offForLogger);
                    __pc++;
                    break;
            }
    }

    /**
     * Same as setOffLogger but with INFO. Once the logger is built, records at INFO and above pass
     * the logger's check and reach the FileHandler, which takes every level.
     */
    public void setOpenLogger()
    {
        Frame __frame = new Frame(2, 1);
        GenericObject __self = new GenericObject();
        __self.setObject(this);
        __frame.setLocal(0, __self);
        // Same layout as setOffLogger. Index 4 holds 15, the getstatic that stores INFO in the
        // static field, which is reached directly when log is null.
        int[] __opcode = { 15240447, 0, 163982174, -1519356302, 15, 15240447, 0, 633721058, 806564659, -213685653, 15240447, 0, -866820820, 1006863337, -1089630594, 1286732539, -486405308, -2005005581 };
        for (int __pc = 0; true; )
            switch (__opcode[__pc]) {
                case -2005005581:
                    return;
                case -1519356302:
                    // ifnull 
                    if (((GenericObject)__frame.pop()).getObject() == null)
                        __pc = __opcode[__pc + 1];
                    else
                        __pc += 2;
                    break;
                case -1089630594:
                    // invokevirtual 
                    Level __newLevel = (Level)((GenericObject)__frame.pop()).getObject();
                    Logger __levelTarget = (Logger)((GenericObject)__frame.pop()).getObject();
                    __levelTarget.setLevel(__newLevel);
                    __pc++;
                    break;
                case -866820820:
                    // getfield 
                    GenericObject __levelOwner = (GenericObject)__frame.pop();
                    GenericObject __levelLog = new GenericObject();
                    __levelLog.setObject(((WlptLogger)__levelOwner.getObject()).log);
                    __frame.push(__levelLog);
                    __pc++;
                    break;
                case -486405308:
                    // putstatic 
                    level = ((Level)((GenericObject)__frame.pop()).getObject());
                    __pc++;
                    break;
                case -213685653:
                    // putfield 
                    GenericObject __putValue = (GenericObject)__frame.pop();
                    WlptLogger __putTarget = (WlptLogger)((GenericObject)__frame.pop()).getObject();
                    __putTarget.log = ((Logger)__putValue.getObject());
                    __pc++;
                    break;
                case 15240447:
                    // aload 
                    __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                    __pc += 2;
                    break;
                case 163982174:
                    // getfield 
                    GenericObject __checkedOwner = (GenericObject)__frame.pop();
                    GenericObject __checkedLog = new GenericObject();
                    __checkedLog.setObject(((WlptLogger)__checkedOwner.getObject()).log);
                    __frame.push(__checkedLog);
                    __pc++;
                    break;
                case 633721058:
                    // ldc 
                    GenericObject __literalSlot = new GenericObject();
                    __literalSlot.setString("V0xQVA==");
                    __frame.push(__literalSlot);
                    __pc++;
                    break;
                case 806564659:
                    // invokestatic 
                    String __loggerName = (String)((GenericObject)__frame.pop()).getObject();
                    Logger __namedLogger = Logger.getLogger(__loggerName);
                    GenericObject __loggerSlot = new GenericObject();
                    __loggerSlot.setObject(__namedLogger);
                    __frame.push(__loggerSlot);
                    __pc++;
                    break;
                case 1006863337:
                    // getstatic 
                    GenericObject __infoForLogger = new GenericObject();
                    __infoForLogger.setObject(Level.INFO);
                    __frame.push(__infoForLogger);
                    __pc++;
                    break;
                case 1286732539:
                    // getstatic 
                    GenericObject __infoForStatic = new GenericObject();
                    __infoForStatic.setObject(Level.INFO);
                    __frame.push(__infoForStatic);
                    __pc++;
                    break;
            }
    }

    /**
     * Returns the shared instance, creating it on the first call that finds the field null.
     */
    public static WlptLogger getInstance()
    {
        Frame __frame = new Frame(2, 0);
        // Index 2 holds 7, the getstatic that reloads the field for the return. A non-null
        // instance skips construction, so later calls return the same object.
        int[] __opcode = { -1066510947, -634343716, 7, -780491528, -1737602390, 611343747, -1489576755, -278365984, -716334024 };
        for (int __pc = 0; true; )
            switch (__opcode[__pc]) {
                case -1737602390:
                    // dup 
                    __frame.push(__frame.peek());
                    __pc++;
                    break;
                case -1489576755:
                    // putstatic 
                    logger = ((WlptLogger)((GenericObject)__frame.pop()).getObject());
                    __pc++;
                    break;
                case -1066510947:
                    // getstatic 
                    GenericObject __checkSlot = new GenericObject();
                    __checkSlot.setObject(logger);
                    __frame.push(__checkSlot);
                    __pc++;
                    break;
                case -780491528:
                    // new 
                    StubObject __stub = new StubObject("com.symetor.wlpt.log.WlptLogger");
                    GenericObject __stubSlot = new GenericObject();
                    __stubSlot.setObject(__stub);
                    __frame.push(__stubSlot);
                    __pc++;
                    break;
                case -716334024:
                    return ((WlptLogger)((GenericObject)__frame.pop()).getObject());
                case -634343716:
                    // ifnonnull 
                    if (((GenericObject)__frame.pop()).getObject() != null)
                        __pc = __opcode[__pc + 1];
                    else
                        __pc += 2;
                    break;
                case -278365984:
                    // getstatic 
                    GenericObject __resultSlot = new GenericObject();
                    __resultSlot.setObject(logger);
                    __frame.push(__resultSlot);
                    __pc++;
                    break;
                // Pops the stub and its dup copy, then pushes the real instance. This leaves
                // exactly one slot for the putstatic that follows.
                case 611343747:
                    // invokespecial 
                    WlptLogger __created = new WlptLogger();
                    ((GenericObject)__frame.pop()).getObject();
                    ((GenericObject)__frame.pop()).getObject();
                    GenericObject __createdSlot = new GenericObject();
                    __createdSlot.setObject(__created);
                    __frame.push(__createdSlot);
                    __pc++;
                    break;
            }
    }

    /**
     * Writes the message at INFO through the shared logger. It returns at once, building nothing,
     * when the configured record-log setting equals the first literal in the table; a null setting
     * counts as unequal. Otherwise the first call builds the named logger and sets its level from
     * the static level. It then opens a FileHandler at the configured record-log file path with
     * level ALL and the MyLogHanlder formatter, and attaches it. A SecurityException or
     * IOException from the handler setup is printed, and the message is still passed to the
     * logger. Any other throwable from any step leaves the method unchanged through sneakyThrow.
     */
    public void info(String _msg)
    {
        try {
            // Locals used: 0 is this, 1 the message, 2 the new FileHandler, 3 a caught exception.
            Frame __frame = new Frame(4, 4);
            GenericObject __self = new GenericObject();
            __self.setObject(this);
            __frame.setLocal(0, __self);
            GenericObject __msgSlot = new GenericObject();
            __msgSlot.setObject(_msg);
            __frame.setLocal(1, __msgSlot);
            // Table layout. Indices 0–5 compare the setting and return early. 6–10 jump to 59 when
            // log is already set. 11–20 fetch and level the logger. 21–44 are the guarded handler
            // setup, and 45–46 jump to 59. 47–53 handle SecurityException and 54–58 handle
            // IOException. 59–65 log and return. Index 66 is the dispatcher that the catch blocks
            // jump to, and no normal step reaches it.
            int[] __opcode = { 1676125567, 1309058998, 100203635, 2055230498, 6, -1406023684, 621167532, 0, 1029124865, 748853884, 59, 655145422, 0, 1421407854, -2006133678, -654548351, -1834421459, 0, 620660396, 21426625, -875262182, -52064339, 246321449, -1861415335, -441609837, 1707295611, 2, 1100353200, 2, -667131973, 1123869363, -172302107, 2, 284345672, -1160005308, -1866958580, 0, 62403103, -1751639898, 442533230, 0, -1961570157, 457321283, 2, 128708066, 2141155702, 59, 107173746, 3, -999966567, 3, -576612755, 1873391423, 59, 1353339932, 3, -58151656, 3, 772011587, 2032267638, 0, -494102366, -576809683, 1, -1862313636, -1297971722, -123168955 };
            for (int __pc = 0; true; )
                switch (__opcode[__pc]) {
                    case -2006133678:
                        // invokestatic 
                        String __loggerName = (String)((GenericObject)__frame.pop()).getObject();
                        Logger __namedLogger = Logger.getLogger(__loggerName);
                        GenericObject __loggerSlot = new GenericObject();
                        __loggerSlot.setObject(__namedLogger);
                        __frame.push(__loggerSlot);
                        __pc++;
                        break;
                    case -1961570157:
                        // getfield 
                        try { GenericObject __handlerOwner = (GenericObject)__frame.pop();
                            GenericObject __handlerLog = new GenericObject();
                            __handlerLog.setObject(((WlptLogger)__handlerOwner.getObject()).log);
                            __frame.push(__handlerLog);
                            // Every guarded step reports failure the same way. It pushes the
                            // throwable for the handler's astore to pop, records the failing pc,
                            // and jumps to index 66.
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case -1866958580:
                        // aload 
                        try { __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                            __pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case -1862313636:
                        // invokevirtual 
                        String __message = (String)((GenericObject)__frame.pop()).getObject();
                        Logger __infoTarget = (Logger)((GenericObject)__frame.pop()).getObject();
                        // Logger.info drops the message unless INFO is loggable at the logger's
                        // current level. At OFF nothing reaches any handler.
                        __infoTarget.info(__message);
                        __pc++;
                        break;
                    case -1861415335:
                        // invokestatic 
                        try { String __logFile = SysConfig.getRECORD_LOG_FILE();
                            GenericObject __logFileSlot = new GenericObject();
                            __logFileSlot.setObject(__logFile);
                            __frame.push(__logFileSlot);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case -1834421459:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case -1751639898:
                        // invokevirtual 
                        try { Formatter __formatter = (Formatter)((GenericObject)__frame.pop()).getObject();
                            FileHandler __formatTarget = (FileHandler)((GenericObject)__frame.pop()).getObject();
                            __formatTarget.setFormatter(__formatter);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case -1406023684:
                        return;
                    case -1297971722:
                        return;
                    case -1160005308:
                        // dup 
                        try { __frame.push(__frame.peek());
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case -999966567:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case -875262182:
                        // invokevirtual 
                        Level __loggerLevel = (Level)((GenericObject)__frame.pop()).getObject();
                        Logger __levelTarget = (Logger)((GenericObject)__frame.pop()).getObject();
                        __levelTarget.setLevel(__loggerLevel);
                        __pc++;
                        break;
                    case -667131973:
                        // getstatic 
                        // The handler takes every record, so the logger's own level, which
                        // setOffLogger and setOpenLogger change, alone decides what is written.
                        try { GenericObject __handlerLevelSlot = new GenericObject();
                            __handlerLevelSlot.setObject(Level.ALL);
                            __frame.push(__handlerLevelSlot);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    // Stores the logger before the guarded handler setup begins at index 21. A
                    // failed setup therefore still leaves log non-null, and later calls skip
                    // straight to index 59 without retrying it.
                    case -654548351:
                        // putfield 
                        GenericObject __putValue = (GenericObject)__frame.pop();
                        WlptLogger __putTarget = (WlptLogger)((GenericObject)__frame.pop()).getObject();
                        __putTarget.log = ((Logger)__putValue.getObject());
                        __pc++;
                        break;
                    case -576809683:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case -576612755:
                        // invokevirtual 
                        ((SecurityException)((GenericObject)__frame.pop()).getObject()).printStackTrace();
                        __pc++;
                        break;
                    case -494102366:
                        // getfield 
                        GenericObject __infoOwner = (GenericObject)__frame.pop();
                        GenericObject __infoLog = new GenericObject();
                        __infoLog.setObject(((WlptLogger)__infoOwner.getObject()).log);
                        __frame.push(__infoLog);
                        __pc++;
                        break;
                    case -441609837:
                        // new 
                        try { FileHandler __fileHandler = new FileHandler(((String)((GenericObject)__frame.pop()).getObject()));
                            ((GenericObject)__frame.pop()).getObject();
                            ((GenericObject)__frame.pop()).getObject();
                            GenericObject __fileHandlerSlot = new GenericObject();
                            __fileHandlerSlot.setObject(__fileHandler);
                            __frame.push(__fileHandlerSlot);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case -172302107:
                        // aload 
                        try { __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                            __pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    // The table entries cover the setup from index 21 to the goto at 45. They send
                    // SecurityException to 47 and IOException to 54, where the astore pops the
                    // throwable pushed by the catch block into local 3. Anything unmatched is
                    // rethrown through the frame and leaves by the outer catch.
                    case -123168955:
                        Exp[] __exceptionTable = new Exp[2];
                        __exceptionTable[0] = new Exp(21, 45, 47);
                        __exceptionTable[1] = new Exp(21, 45, 54);
                        // Only the Exception path is read here. A step that fails with an Error
                        // records it with setError instead, so this value comes from the frame and
                        // is not the Error itself.
                        Throwable __e = __frame.getEx();
                        int[] __exceptions = new int[2];
                        for (int __i = 0; __i < 2; __i++)
                            __exceptions[__i] = 0;
                        if (__e instanceof SecurityException)
                            __exceptions[0] = 1;
                        if (__e instanceof IOException)
                            __exceptions[1] = 1;
                        int __catchIndex = __frame.findCatchBlock(__exceptionTable, __exceptions);
                        if (__catchIndex != -1) {
                            __pc = __exceptionTable[__catchIndex].handlerPc;
                            break;
                        }
                        if (__e instanceof Exception)
                            __frame.throwException();
                        else
                            __frame.throwError();
                        break;
                    case -58151656:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case -52064339:
                        // new 
                        try { StubObject __fileHandlerStub = new StubObject("java.util.logging.FileHandler");
                            GenericObject __fileHandlerStubSlot = new GenericObject();
                            __fileHandlerStubSlot.setObject(__fileHandlerStub);
                            __frame.push(__fileHandlerStubSlot);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 21426625:
                        // getstatic 
                        GenericObject __loggerLevelSlot = new GenericObject();
                        __loggerLevelSlot.setObject(level);
                        __frame.push(__loggerLevelSlot);
                        __pc++;
                        break;
                    case 62403103:
                        // invokespecial 
                        try { MyLogHanlder __formatterInstance = ((WlptLogger)((GenericObject)__frame.pop()).getObject()).new MyLogHanlder();
                            ((GenericObject)__frame.pop()).getObject();
                            ((GenericObject)__frame.pop()).getObject();
                            GenericObject __formatterSlot = new GenericObject();
                            __formatterSlot.setObject(__formatterInstance);
                            __frame.push(__formatterSlot);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 100203635:
                        // invokevirtual 
                        Object __recordLog = ((GenericObject)__frame.pop()).getObject();
                        String __literal = (String)((GenericObject)__frame.pop()).getObject();
                        // The call is made on the literal, so a null setting gives false instead
                        // of a NullPointerException and logging goes ahead.
                        boolean __equal = __literal.equals(__recordLog);
                        GenericObject __equalSlot = new GenericObject();
                        __equalSlot.setBoolean(__equal);
                        __frame.push(__equalSlot);
                        __pc++;
                        break;
                    case 107173746:
                        // astore 
                        GenericObject __caughtSecurity = (GenericObject)__frame.pop();
                        __frame.setLocal(__opcode[__pc + 1], __caughtSecurity);
                        __pc += 2;
                        break;
                    case 128708066:
                        // invokevirtual 
                        try { Handler __handler = (Handler)((GenericObject)__frame.pop()).getObject();
                            Logger __handlerTarget = (Logger)((GenericObject)__frame.pop()).getObject();
                            // useParentHandlers is left at its default, so records also reach the
                            // parent loggers' handlers as well as this file.
                            __handlerTarget.addHandler(__handler);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 246321449:
                        // dup 
                        try { __frame.push(__frame.peek());
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 284345672:
                        // new 
                        try { StubObject __formatterStub = new StubObject("com.symetor.wlpt.log.WlptLogger$MyLogHanlder");
                            GenericObject __formatterStubSlot = new GenericObject();
                            __formatterStubSlot.setObject(__formatterStub);
                            __frame.push(__formatterStubSlot);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 442533230:
                        // aload 
                        try { __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                            __pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 457321283:
                        // aload 
                        try { __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                            __pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 620660396:
                        // getfield 
                        GenericObject __setLevelOwner = (GenericObject)__frame.pop();
                        GenericObject __setLevelLog = new GenericObject();
                        __setLevelLog.setObject(((WlptLogger)__setLevelOwner.getObject()).log);
                        __frame.push(__setLevelLog);
                        __pc++;
                        break;
                    case 621167532:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case 655145422:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case 748853884:
                        // ifnonnull 
                        if (((GenericObject)__frame.pop()).getObject() != null)
                            __pc = __opcode[__pc + 1];
                        else
                            __pc += 2;
                        break;
                    case 772011587:
                        // invokevirtual 
                        ((IOException)((GenericObject)__frame.pop()).getObject()).printStackTrace();
                        __pc++;
                        break;
                    case 1029124865:
                        // getfield 
                        GenericObject __checkedOwner = (GenericObject)__frame.pop();
                        GenericObject __checkedLog = new GenericObject();
                        __checkedLog.setObject(((WlptLogger)__checkedOwner.getObject()).log);
                        __frame.push(__checkedLog);
                        __pc++;
                        break;
                    case 1100353200:
                        // aload 
                        try { __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                            __pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 1123869363:
                        // invokevirtual 
                        try { Level __handlerLevel = (Level)((GenericObject)__frame.pop()).getObject();
                            FileHandler __levelHandler = (FileHandler)((GenericObject)__frame.pop()).getObject();
                            __levelHandler.setLevel(__handlerLevel);
                            __pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 1309058998:
                        // invokestatic 
                        String __recordLogValue = SysConfig.getRECORD_LOG();
                        GenericObject __recordLogSlot = new GenericObject();
                        __recordLogSlot.setObject(__recordLogValue);
                        __frame.push(__recordLogSlot);
                        __pc++;
                        break;
                    case 1353339932:
                        // astore 
                        GenericObject __caughtIo = (GenericObject)__frame.pop();
                        __frame.setLocal(__opcode[__pc + 1], __caughtIo);
                        __pc += 2;
                        break;
                    case 1421407854:
                        // ldc 
                        GenericObject __secondLiteral = new GenericObject();
                        __secondLiteral.setString("V0xQVA==");
                        __frame.push(__secondLiteral);
                        __pc++;
                        break;
                    case 1676125567:
                        // ldc 
                        GenericObject __firstLiteral = new GenericObject();
                        __firstLiteral.setString("ZmFsc2U=");
                        __frame.push(__firstLiteral);
                        __pc++;
                        break;
                    case 1707295611:
                        // astore 
                        try { GenericObject __storedHandler = (GenericObject)__frame.pop();
                            __frame.setLocal(__opcode[__pc + 1], __storedHandler);
                            __pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                    case 1873391423:
                        // goto 
                        __pc = __opcode[__pc + 1];
                        break;
                    case 2032267638:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case 2055230498:
                        // ifeq 
                        if (__frame.pop().toInt() == 0)
                            __pc = __opcode[__pc + 1];
                        else
                            __pc += 2;
                        break;
                    case 2141155702:
                        // goto 
                        try { __pc = __opcode[__pc + 1]; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            __frame.push(ex);
                            __frame.setExpPc(__pc);
                            __frame.setEx(e);
                            __pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            __frame.push(er);
                            __frame.setExpPc(__pc);
                            __frame.setError(e);
                            __pc = 66;
                        }
                        break;
                }
        } catch (Throwable __e) {
            // Rethrows whatever escaped the loop unchanged, including checked exceptions that info
            // does not declare.
            throw sneakyThrow(__e);
        }
    }

    /**
     * Logs one message, switches to INFO, then logs a second. The first info call runs while the
     * static level is still whatever it was before, OFF by default. The logger is built at that
     * level, so only the second message is written once setOpenLogger raises it.
     */
    public static void main(String[] _args)
        throws SecurityException,
            IOException
    {
        Frame __frame = new Frame(2, 1);
        GenericObject __argsSlot = new GenericObject();
        __argsSlot.setObject(_args);
        __frame.setLocal(0, __argsSlot);
        // Straight-line table with no jumps: getInstance, literal, info; getInstance,
        // setOpenLogger; getInstance, literal, info; return.
        int[] __opcode = { 1429213598, 2091700074, 1303313484, -1171361953, 1078185260, -1774402464, -874626245, 1962814402, 1884262091 };
        for (int __pc = 0; true; )
            switch (__opcode[__pc]) {
                case -1774402464:
                    // invokestatic 
                    WlptLogger __secondInstance = getInstance();
                    GenericObject __secondSlot = new GenericObject();
                    __secondSlot.setObject(__secondInstance);
                    __frame.push(__secondSlot);
                    __pc++;
                    break;
                case -1171361953:
                    // invokestatic 
                    WlptLogger __openInstance = getInstance();
                    GenericObject __openSlot = new GenericObject();
                    __openSlot.setObject(__openInstance);
                    __frame.push(__openSlot);
                    __pc++;
                    break;
                case -874626245:
                    // ldc 
                    GenericObject __secondMessageSlot = new GenericObject();
                    __secondMessageSlot.setString("6L+Z5piv5pel5b+X5rWL6K+V5L+h5oGvMg==");
                    __frame.push(__secondMessageSlot);
                    __pc++;
                    break;
                case 1078185260:
                    // invokevirtual 
                    WlptLogger __openTarget = (WlptLogger)((GenericObject)__frame.pop()).getObject();
                    __openTarget.setOpenLogger();
                    __pc++;
                    break;
                case 1303313484:
                    // invokevirtual 
                    String __firstMessage = (String)((GenericObject)__frame.pop()).getObject();
                    WlptLogger __firstTarget = (WlptLogger)((GenericObject)__frame.pop()).getObject();
                    __firstTarget.info(__firstMessage);
                    __pc++;
                    break;
                case 1429213598:
                    // invokestatic 
                    WlptLogger __firstInstance = getInstance();
                    GenericObject __firstSlot = new GenericObject();
                    __firstSlot.setObject(__firstInstance);
                    __frame.push(__firstSlot);
                    __pc++;
                    break;
                case 1884262091:
                    return;
                case 1962814402:
                    // invokevirtual 
                    String __secondMessage = (String)((GenericObject)__frame.pop()).getObject();
                    WlptLogger __secondTarget = (WlptLogger)((GenericObject)__frame.pop()).getObject();
                    __secondTarget.info(__secondMessage);
                    __pc++;
                    break;
                case 2091700074:
                    // ldc 
                    GenericObject __firstMessageSlot = new GenericObject();
                    __firstMessageSlot.setString("6L+Z5piv5pel5b+X5rWL6K+V5L+h5oGv");
                    __frame.push(__firstMessageSlot);
                    __pc++;
                    break;
            }
    }

    /**
     * Formatter that builds each line from four literals. The pieces, in order, are: literal,
     * current time from StringUtil.getCurTime, literal, level name, literal, raw message, literal.
     */
    class MyLogHanlder
        extends Formatter
    {
        /**
         * The time is read when format runs, not taken from the record's own timestamp. getMessage
         * returns the raw message: parameters and resource bundles are not applied, and a null
         * message appends the text null.
         */
        public String format(LogRecord record)
        {
            Frame __frame = new Frame(3, 2);
            GenericObject __self = new GenericObject();
            __self.setObject(this);
            __frame.setLocal(0, __self);
            GenericObject __recordSlot = new GenericObject();
            __recordSlot.setObject(record);
            __frame.setLocal(1, __recordSlot);
            // Straight-line table with one operand after each aload, and both aloads load local 1,
            // the record. Pieces are appended in table order, so reordering entries changes the
            // output layout.
            int[] __opcode = { 124996914, -2005685544, -893408417, 733064215, -180339193, -745409428, -1732730097, 703033275, -653693250, 1, 960316324, -1390543186, -488224153, 1095292679, -1398792801, -653693250, 1, 1229296604, 463447829, 981209870, 837707426, 1196625003, 1015244713 };
            for (int __pc = 0; true; )
                switch (__opcode[__pc]) {
                    case -2005685544:
                        // dup 
                        __frame.push(__frame.peek());
                        __pc++;
                        break;
                    case -1732730097:
                        // ldc 
                        GenericObject __secondLiteral = new GenericObject();
                        __secondLiteral.setString("XSBb");
                        __frame.push(__secondLiteral);
                        __pc++;
                        break;
                    case -1398792801:
                        // invokevirtual 
                        String __thirdText = (String)((GenericObject)__frame.pop()).getObject();
                        StringBuilder __thirdTextBuilder = (StringBuilder)((GenericObject)__frame.pop()).getObject();
                        // append returns the same builder, which is pushed back so the next append
                        // chains on it.
                        Object __afterThirdText = __thirdTextBuilder.append(__thirdText);
                        GenericObject __afterThirdTextSlot = new GenericObject();
                        __afterThirdTextSlot.setObject(__afterThirdText);
                        __frame.push(__afterThirdTextSlot);
                        __pc++;
                        break;
                    case -1390543186:
                        // invokevirtual 
                        Object __name = ((Level)((GenericObject)__frame.pop()).getObject()).getName();
                        GenericObject __nameSlot = new GenericObject();
                        __nameSlot.setObject(__name);
                        __frame.push(__nameSlot);
                        __pc++;
                        break;
                    case -893408417:
                        // ldc 
                        GenericObject __firstLiteral = new GenericObject();
                        __firstLiteral.setString("Ww==");
                        __frame.push(__firstLiteral);
                        __pc++;
                        break;
                    case -745409428:
                        // invokevirtual 
                        String __time = (String)((GenericObject)__frame.pop()).getObject();
                        StringBuilder __timeBuilder = (StringBuilder)((GenericObject)__frame.pop()).getObject();
                        Object __afterTime = __timeBuilder.append(__time);
                        GenericObject __afterTimeSlot = new GenericObject();
                        __afterTimeSlot.setObject(__afterTime);
                        __frame.push(__afterTimeSlot);
                        __pc++;
                        break;
                    case -653693250:
                        // aload 
                        __frame.push(__frame.getLocal(__opcode[__pc + 1]));
                        __pc += 2;
                        break;
                    case -488224153:
                        // invokevirtual 
                        String __levelName = (String)((GenericObject)__frame.pop()).getObject();
                        StringBuilder __levelNameBuilder = (StringBuilder)((GenericObject)__frame.pop()).getObject();
                        Object __afterLevelName = __levelNameBuilder.append(__levelName);
                        GenericObject __afterLevelNameSlot = new GenericObject();
                        __afterLevelNameSlot.setObject(__afterLevelName);
                        __frame.push(__afterLevelNameSlot);
                        __pc++;
                        break;
                    case -180339193:
                        // invokestatic 
                        String __curTime = StringUtil.getCurTime();
                        GenericObject __curTimeSlot = new GenericObject();
                        __curTimeSlot.setObject(__curTime);
                        __frame.push(__curTimeSlot);
                        __pc++;
                        break;
                    case 124996914:
                        // new 
                        StubObject __builderStub = new StubObject("java.lang.StringBuilder");
                        GenericObject __builderStubSlot = new GenericObject();
                        __builderStubSlot.setObject(__builderStub);
                        __frame.push(__builderStubSlot);
                        __pc++;
                        break;
                    case 463447829:
                        // invokevirtual 
                        String __message = (String)((GenericObject)__frame.pop()).getObject();
                        StringBuilder __messageBuilder = (StringBuilder)((GenericObject)__frame.pop()).getObject();
                        Object __afterMessage = __messageBuilder.append(__message);
                        GenericObject __afterMessageSlot = new GenericObject();
                        __afterMessageSlot.setObject(__afterMessage);
                        __frame.push(__afterMessageSlot);
                        __pc++;
                        break;
                    case 703033275:
                        // invokevirtual 
                        String __secondText = (String)((GenericObject)__frame.pop()).getObject();
                        StringBuilder __secondTextBuilder = (StringBuilder)((GenericObject)__frame.pop()).getObject();
                        Object __afterSecondText = __secondTextBuilder.append(__secondText);
                        GenericObject __afterSecondTextSlot = new GenericObject();
                        __afterSecondTextSlot.setObject(__afterSecondText);
                        __frame.push(__afterSecondTextSlot);
                        __pc++;
                        break;
                    case 733064215:
                        // invokespecial 
                        String __firstText = (String)((GenericObject)__frame.pop()).getObject();
                        // The builder is seeded with the first literal. The two pops drop the stub
                        // and its dup copy, leaving the builder as the only slot.
                        StringBuilder __builder = new StringBuilder(__firstText);
                        ((GenericObject)__frame.pop()).getObject();
                        ((GenericObject)__frame.pop()).getObject();
                        GenericObject __builderSlot = new GenericObject();
                        __builderSlot.setObject(__builder);
                        __frame.push(__builderSlot);
                        __pc++;
                        break;
                    case 837707426:
                        // invokevirtual 
                        String __fourthText = (String)((GenericObject)__frame.pop()).getObject();
                        StringBuilder __fourthTextBuilder = (StringBuilder)((GenericObject)__frame.pop()).getObject();
                        Object __afterFourthText = __fourthTextBuilder.append(__fourthText);
                        GenericObject __afterFourthTextSlot = new GenericObject();
                        __afterFourthTextSlot.setObject(__afterFourthText);
                        __frame.push(__afterFourthTextSlot);
                        __pc++;
                        break;
                    case 960316324:
                        // invokevirtual 
                        Object __recordLevel = ((LogRecord)((GenericObject)__frame.pop()).getObject()).getLevel();
                        GenericObject __recordLevelSlot = new GenericObject();
                        __recordLevelSlot.setObject(__recordLevel);
                        __frame.push(__recordLevelSlot);
                        __pc++;
                        break;
                    case 981209870:
                        // ldc 
                        GenericObject __fourthLiteral = new GenericObject();
                        __fourthLiteral.setString("DQoNCg==");
                        __frame.push(__fourthLiteral);
                        __pc++;
                        break;
                    case 1015244713:
                        // The string on top of the stack comes from the toString at index 21 and
                        // is the formatted line.
                        return ((String)((GenericObject)__frame.pop()).getObject());
                    case 1095292679:
                        // ldc 
                        GenericObject __thirdLiteral = new GenericObject();
                        __thirdLiteral.setString("XSA=");
                        __frame.push(__thirdLiteral);
                        __pc++;
                        break;
                    case 1196625003:
                        // invokevirtual 
                        Object __text = ((StringBuilder)((GenericObject)__frame.pop()).getObject()).toString();
                        GenericObject __textSlot = new GenericObject();
                        __textSlot.setObject(__text);
                        __frame.push(__textSlot);
                        __pc++;
                        break;
                    case 1229296604:
                        // invokevirtual 
                        Object __recordMessage = ((LogRecord)((GenericObject)__frame.pop()).getObject()).getMessage();
                        GenericObject __recordMessageSlot = new GenericObject();
                        __recordMessageSlot.setObject(__recordMessage);
                        __frame.push(__recordMessageSlot);
                        __pc++;
                        break;
                }
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
        throws T
    {
        throw ((T)t);
    }
}
