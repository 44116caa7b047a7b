/*
 * Provides one shared java.util.logging logger that writes through a FileHandler at a configured
 * path, with a formatter that puts the current time and the level name before each message. Each
 * method runs as a small stack machine. An int table holds opcode values and their operands, and a
 * loop switches on code[pc], passing GenericObject-wrapped values through a Frame's stack and
 * local slots. getInstance keeps one WlptLogger in a static field. info builds and caches the
 * logger in that object's log field, reading the static level at that moment. setOffLogger and
 * setOpenLogger update the static level and, once log is set, the logger's own level, so call
 * order decides which level a logger starts with.
 */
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
 * Instance methods act on the log field of the object they are called on; getInstance supplies one
 * shared object, and main works only through that one.
 */
public class WlptLogger
{
    /**
     * Written only by getInstance, on the call that finds it null; nothing resets it, so every
     * later getInstance call returns the same object.
     */
    private static WlptLogger instance = null;

    /**
     * Null until the first info call that passes the record-log check. While it is null,
     * setOffLogger and setOpenLogger change only the static level, and info builds the logger and
     * attaches the file handler. Once it is set, info goes straight to logging, and no shown code
     * sets it back to null.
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
        // Local slot 0 holds this, wrapped, so the aload 0 steps can push it; every value moves
        // through the frame inside a GenericObject.
        Frame frame = new Frame(2, 1);
        GenericObject self = new GenericObject();
        self.setObject(this);
        frame.setLocal(0, self);
        // Each entry is either an opcode value matched by a case below or an operand read by the
        // step before it. Indices 0 to 4 load log and jump to 15 when it is null; 5 to 9 fetch the
        // logger by its literal name and store it in log; 10 to 14 set that logger OFF; 15 to 17
        // store OFF in the static level and return.
        int[] code = { -20902817, 0, 1693465836, 149961832, 15, -20902817, 0, 1208733486, -2140772417, -1323828824, -20902817, 0, 1318833916, 2007751113, 1822809049, 1768860987, -1855846314, -1845828947 };
        // The loop has no exit of its own; only the return case ends it. Each plain step moves pc
        // one entry, and each step with an operand moves it two.
        for (int pc = 0; true; )
            switch (code[pc]) {
                case -1855846314:
                    // putstatic 
                    level = (Level)frame.pop().getObject();
                    pc++;
                    break;
                case -1845828947:
                    return;
                case -1323828824:
                    // putfield 
                    GenericObject putValue = frame.pop();
                    // Pops in reverse push order: the fetched logger was pushed last, above the
                    // WlptLogger loaded at index 5.
                    WlptLogger putTarget = (WlptLogger)frame.pop().getObject();
                    putTarget.log = (Logger)putValue.getObject();
                    pc++;
                    break;
                case -2140772417:
                    // invokestatic 
                    String loggerName = (String)frame.pop().getObject();
                    // Logger.getLogger returns the logger registered under this name and creates
                    // it if none exists; info and setOpenLogger use the same literal name, so all
                    // three reach one logger while log holds it.
                    Logger namedLogger = Logger.getLogger(loggerName);
                    GenericObject loggerSlot = new GenericObject();
                    loggerSlot.setObject(namedLogger);
                    frame.push(loggerSlot);
                    pc++;
                    break;
                case -20902817:
                    // aload 
                    frame.push(frame.getLocal(code[pc + 1]));
                    // The operand after the opcode is a local slot index; in this method it is
                    // always 0, which is this.
                    pc += 2;
                    break;
                case 149961832:
                    // ifnull 
                    if (frame.pop().getObject() == null)
                        pc = code[pc + 1];
                    else
                        pc += 2;
                    break;
                case 1208733486:
                    // ldc 
                    GenericObject literalSlot = new GenericObject();
                    // Index 7: the logger name, the same literal used by setOpenLogger and info.
                    literalSlot.setString("V0xQVA==");
                    frame.push(literalSlot);
                    pc++;
                    break;
                case 1318833916:
                    // getfield 
                    GenericObject levelOwner = frame.pop();
                    GenericObject levelLog = new GenericObject();
                    // Index 12: reads log after the putfield at index 9, so setLevel acts on the
                    // logger just fetched and stored.
                    levelLog.setObject(((WlptLogger)levelOwner.getObject()).log);
                    frame.push(levelLog);
                    pc++;
                    break;
                case 1693465836:
                    // getfield 
                    GenericObject checkedOwner = frame.pop();
                    GenericObject checkedLog = new GenericObject();
                    // Index 2: this value only feeds the null test at index 3 and is consumed
                    // there.
                    checkedLog.setObject(((WlptLogger)checkedOwner.getObject()).log);
                    frame.push(checkedLog);
                    pc++;
                    break;
                case 1768860987:
                    // getstatic 
                    GenericObject offForStatic = new GenericObject();
                    // Index 15: a separate OFF push for the static field; the OFF pushed at index
                    // 13 was already consumed by setLevel.
                    offForStatic.setObject(Level.OFF);
                    frame.push(offForStatic);
                    pc++;
                    break;
                case 1822809049:
                    // invokevirtual 
                    Level newLevel = (Level)frame.pop().getObject();
                    Logger levelTarget = (Logger)frame.pop().getObject();
                    // Index 14: changes only the logger's level; the FileHandler that info
                    // attached keeps its own level of ALL.
                    levelTarget.setLevel(newLevel);
                    pc++;
                    break;
                case 2007751113:
                    // getstatic 
                    GenericObject offForLogger = new GenericObject();
                    offForLogger.setObject(Level.OFF);
                    frame.push(offForLogger);
                    pc++;
                    break;
            }
    }

    /**
     * Same as setOffLogger but with INFO. Once the logger is built, records at INFO and above pass
     * the logger's check and reach the FileHandler, which takes every level.
     */
    public void setOpenLogger()
    {
        // Uses the same frame and table layout as setOffLogger; only the level pushed at indices
        // 13 and 15 differs.
        Frame frame = new Frame(2, 1);
        GenericObject self = new GenericObject();
        self.setObject(this);
        frame.setLocal(0, self);
        // Indices 0 to 4 branch to 15 when log is null; 5 to 9 fetch and store the named logger;
        // 10 to 14 set it to INFO; 15 to 17 store INFO in the static level and return. Example:
        // before any info call only 15 to 17 run, and the next info call then builds the logger at
        // INFO.
        int[] code = { 15240447, 0, 163982174, -1519356302, 15, 15240447, 0, 633721058, 806564659, -213685653, 15240447, 0, -866820820, 1006863337, -1089630594, 1286732539, -486405308, -2005005581 };
        for (int pc = 0; true; )
            switch (code[pc]) {
                case -2005005581:
                    return;
                case -1519356302:
                    // ifnull 
                    if (frame.pop().getObject() == null)
                        pc = code[pc + 1];
                    else
                        pc += 2;
                    break;
                case -1089630594:
                    // invokevirtual 
                    Level newLevel = (Level)frame.pop().getObject();
                    Logger levelTarget = (Logger)frame.pop().getObject();
                    // Index 14. Example: with the logger at INFO, a FINE record is dropped by the
                    // logger before any handler sees it, while INFO, WARNING and SEVERE records
                    // pass on to the handler.
                    levelTarget.setLevel(newLevel);
                    pc++;
                    break;
                case -866820820:
                    // getfield 
                    GenericObject levelOwner = frame.pop();
                    GenericObject levelLog = new GenericObject();
                    levelLog.setObject(((WlptLogger)levelOwner.getObject()).log);
                    frame.push(levelLog);
                    pc++;
                    break;
                case -486405308:
                    // putstatic 
                    level = (Level)frame.pop().getObject();
                    pc++;
                    break;
                case -213685653:
                    // putfield 
                    GenericObject putValue = frame.pop();
                    WlptLogger putTarget = (WlptLogger)frame.pop().getObject();
                    // Index 9: stores the logger fetched at index 8; it is the same named logger,
                    // so log keeps pointing at the logger info built.
                    putTarget.log = (Logger)putValue.getObject();
                    pc++;
                    break;
                case 15240447:
                    // aload 
                    frame.push(frame.getLocal(code[pc + 1]));
                    // The operand is always slot 0 here, the wrapped this set up before the loop.
                    pc += 2;
                    break;
                case 163982174:
                    // getfield 
                    GenericObject checkedOwner = frame.pop();
                    GenericObject checkedLog = new GenericObject();
                    checkedLog.setObject(((WlptLogger)checkedOwner.getObject()).log);
                    frame.push(checkedLog);
                    pc++;
                    break;
                case 633721058:
                    // ldc 
                    GenericObject literalSlot = new GenericObject();
                    literalSlot.setString("V0xQVA==");
                    frame.push(literalSlot);
                    pc++;
                    break;
                case 806564659:
                    // invokestatic 
                    String loggerName = (String)frame.pop().getObject();
                    // Index 8: pops the literal name pushed at index 7 and pushes the logger
                    // registered under it.
                    Logger namedLogger = Logger.getLogger(loggerName);
                    GenericObject loggerSlot = new GenericObject();
                    loggerSlot.setObject(namedLogger);
                    frame.push(loggerSlot);
                    pc++;
                    break;
                case 1006863337:
                    // getstatic 
                    GenericObject infoForLogger = new GenericObject();
                    infoForLogger.setObject(Level.INFO);
                    frame.push(infoForLogger);
                    pc++;
                    break;
                case 1286732539:
                    // getstatic 
                    GenericObject infoForStatic = new GenericObject();
                    infoForStatic.setObject(Level.INFO);
                    frame.push(infoForStatic);
                    pc++;
                    break;
            }
    }

    public static WlptLogger getInstance()
    {
        // No local holds this because the method is static; the table works only with the static
        // instance field.
        Frame frame = new Frame(2, 0);
        // Index 0 pushes instance. Indices 1 and 2 jump to 7 when it is non-null. Otherwise 3 to 6
        // create a WlptLogger and store it in instance. Indices 7 and 8 push instance again and
        // return it, so both paths return the value of the static field.
        int[] code = { -1066510947, -634343716, 7, -780491528, -1737602390, 611343747, -1489576755, -278365984, -716334024 };
        for (int pc = 0; true; )
            switch (code[pc]) {
                case -1737602390:
                    // dup 
                    frame.push(frame.peek());
                    pc++;
                    break;
                case -1489576755:
                    // putstatic 
                    instance = (WlptLogger)frame.pop().getObject();
                    pc++;
                    break;
                case -1066510947:
                    // getstatic 
                    GenericObject checkSlot = new GenericObject();
                    checkSlot.setObject(instance);
                    frame.push(checkSlot);
                    pc++;
                    break;
                case -780491528:
                    // new 
                    StubObject stub = new StubObject("com.symetor.wlpt.log.WlptLogger");
                    GenericObject stubSlot = new GenericObject();
                    stubSlot.setObject(stub);
                    frame.push(stubSlot);
                    pc++;
                    break;
                case -716334024:
                    return (WlptLogger)frame.pop().getObject();
                case -634343716:
                    // ifnonnull 
                    if (frame.pop().getObject() != null)
                        pc = code[pc + 1];
                    else
                        pc += 2;
                    break;
                case -278365984:
                    // getstatic 
                    GenericObject resultSlot = new GenericObject();
                    resultSlot.setObject(instance);
                    frame.push(resultSlot);
                    pc++;
                    break;
                case 611343747:
                    // invokespecial 
                    WlptLogger created = new WlptLogger();
                    frame.pop().getObject();
                    frame.pop().getObject();
                    GenericObject createdSlot = new GenericObject();
                    createdSlot.setObject(created);
                    frame.push(createdSlot);
                    pc++;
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
    public void info(String msg)
    {
        // Covers the whole table run; any throwable that no handler below catches leaves through
        // sneakyThrow.
        try {
            // Slot 0 holds this and slot 1 the message; slot 2 later holds the FileHandler and
            // slot 3 a caught exception.
            Frame frame = new Frame(4, 4);
            GenericObject self = new GenericObject();
            self.setObject(this);
            frame.setLocal(0, self);
            GenericObject msgSlot = new GenericObject();
            msgSlot.setObject(msg);
            frame.setLocal(1, msgSlot);
            // Indices 0 to 5 compare the first literal with the record-log setting and return at 5
            // when they are equal. 6 to 10 jump to 59 when log is set. 11 to 20 fetch the named
            // logger, store it in log and give it the static level. 21 to 44 create the
            // FileHandler in slot 2, set its level and formatter, and add it to log. 45 jumps to
            // 59. 47 to 53 and 54 to 58 print a caught SecurityException or IOException. 59 to 65
            // call log.info(msg) and return. 66 dispatches exceptions.
            int[] code = { 1676125567, 1309058998, 100203635, 2055230498, 6, -1406023684, 621167532, 0, 1029124865, 748853884, 59, 655145422, 0, 1421407854, -2006133678, -654548351, -1834421459, 0, 620660396, 21426625, -875262182, -52064339, 246321449, -1861415335, -441609837, 1707295611, 2, 1100353200, 2, -667131973, 1123869363, -172302107, 2, 284345672, -1160005308, -1866958580, 0, 62403103, -1751639898, 442533230, 0, -1961570157, 457321283, 2, 128708066, 2141155702, 59, 107173746, 3, -999966567, 3, -576612755, 1873391423, 59, 1353339932, 3, -58151656, 3, 772011587, 2032267638, 0, -494102366, -576809683, 1, -1862313636, -1297971722, -123168955 };
            // Only the steps from index 21 to 45 catch throwables: each pushes the throwable,
            // records the pc and the throwable in the frame, and jumps to 66. A throwable from any
            // other step goes directly to the outer catch.
            for (int pc = 0; true; )
                switch (code[pc]) {
                    case -2006133678:
                        // invokestatic 
                        String loggerName = (String)frame.pop().getObject();
                        // Index 14: pops the literal pushed at index 13 and pushes the logger
                        // registered under that name.
                        Logger namedLogger = Logger.getLogger(loggerName);
                        GenericObject loggerSlot = new GenericObject();
                        loggerSlot.setObject(namedLogger);
                        frame.push(loggerSlot);
                        pc++;
                        break;
                    case -1961570157:
                        // getfield 
                        try { GenericObject handlerOwner = frame.pop();
                            GenericObject handlerLog = new GenericObject();
                            handlerLog.setObject(((WlptLogger)handlerOwner.getObject()).log);
                            frame.push(handlerLog);
                            pc++; } catch (Exception e) {
                            // Leaves the throwable on the stack for the handler code to store,
                            // records the failing pc with setExpPc, and sends control to the
                            // dispatch step at index 66.
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            // The Error path mirrors the Exception path. Neither handler type is
                            // an Error, so dispatch finds no match for it.
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -1866958580:
                        // aload 
                        try { frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -1862313636:
                        // invokevirtual 
                        String message = (String)frame.pop().getObject();
                        Logger infoTarget = (Logger)frame.pop().getObject();
                        infoTarget.info(message);
                        pc++;
                        break;
                    case -1861415335:
                        // invokestatic 
                        try { String logFile = SysConfig.getRECORD_LOG_FILE();
                            GenericObject logFileSlot = new GenericObject();
                            logFileSlot.setObject(logFile);
                            frame.push(logFileSlot);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -1834421459:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case -1751639898:
                        // invokevirtual 
                        try { Formatter formatter = (Formatter)frame.pop().getObject();
                            FileHandler formatTarget = (FileHandler)frame.pop().getObject();
                            formatTarget.setFormatter(formatter);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -1406023684:
                        // Index 5: reached only when the setting equals the first literal. Even if
                        // an earlier call built log, this path writes nothing.
                        return;
                    case -1297971722:
                        // Index 65: the normal end, reached both after first-time setup and when
                        // log was already set.
                        return;
                    case -1160005308:
                        // dup 
                        try { frame.push(frame.peek());
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -999966567:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case -875262182:
                        // invokevirtual 
                        Level loggerLevel = (Level)frame.pop().getObject();
                        // Index 20: applies the static level read at index 19, only when the
                        // logger is built. Later changes to the static level reach the logger only
                        // through setOffLogger or setOpenLogger. Example: if setOpenLogger ran
                        // before this first build, the level applied here is INFO.
                        Logger levelTarget = (Logger)frame.pop().getObject();
                        levelTarget.setLevel(loggerLevel);
                        pc++;
                        break;
                    case -667131973:
                        // getstatic 
                        // The handler takes every record, so the logger's own level, which
                        // setOffLogger and setOpenLogger change, alone decides what is written.
                        try { GenericObject handlerLevelSlot = new GenericObject();
                            handlerLevelSlot.setObject(Level.ALL);
                            frame.push(handlerLevelSlot);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -654548351:
                        // putfield 
                        GenericObject putValue = frame.pop();
                        // Index 15 stores log before the handler setup. If that setup then throws,
                        // log stays set, later calls jump straight to index 59, and the setup is
                        // not tried again.
                        WlptLogger putTarget = (WlptLogger)frame.pop().getObject();
                        putTarget.log = (Logger)putValue.getObject();
                        pc++;
                        break;
                    case -576809683:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case -576612755:
                        // invokevirtual 
                        ((SecurityException)frame.pop().getObject()).printStackTrace();
                        pc++;
                        break;
                    case -494102366:
                        // getfield 
                        GenericObject infoOwner = frame.pop();
                        GenericObject infoLog = new GenericObject();
                        infoLog.setObject(((WlptLogger)infoOwner.getObject()).log);
                        frame.push(infoLog);
                        pc++;
                        break;
                    case -441609837:
                        // new 
                        try { FileHandler fileHandler = new FileHandler((String)frame.pop().getObject());
                            frame.pop().getObject();
                            frame.pop().getObject();
                            GenericObject fileHandlerSlot = new GenericObject();
                            fileHandlerSlot.setObject(fileHandler);
                            frame.push(fileHandlerSlot);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -172302107:
                        // aload 
                        try { frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case -123168955:
                        Exp[] handlers = new Exp[2];
                        // Entry 0 goes with matches[0], set for a SecurityException; entry 1 goes
                        // with matches[1], set for an IOException.
                        handlers[0] = new Exp(21, 45, 47);
                        handlers[1] = new Exp(21, 45, 54);
                        // setEx and setError write the same field, so this is the Exception or the
                        // Error that the failing step recorded.
                        Throwable pending = frame.getEx();
                        int[] matches = new int[2];
                        for (int i = 0; i < 2; i++)
                            matches[i] = 0;
                        // The tests use instanceof, so subclasses of either exception also select
                        // their handler; a throwable of any other type leaves both flags 0.
                        if (pending instanceof SecurityException)
                            matches[0] = 1;
                        if (pending instanceof IOException)
                            matches[1] = 1;
                        // Returns -1 when no entry applies; the throwable is then handed back to
                        // the frame below rather than handled.
                        int handlerIndex = frame.findCatchBlock(handlers, matches);
                        if (handlerIndex != -1) {
                            // The handler code at index 47 or 54 begins with astore 3, which takes
                            // the throwable that the failing step left on the stack.
                            pc = handlers[handlerIndex].handlerPc;
                            break;
                        }
                        if (pending instanceof Exception)
                            frame.throwException();
                        else
                            frame.throwError();
                        break;
                    case -58151656:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case -52064339:
                        // new 
                        try { StubObject fileHandlerStub = new StubObject("java.util.logging.FileHandler");
                            GenericObject fileHandlerStubSlot = new GenericObject();
                            fileHandlerStubSlot.setObject(fileHandlerStub);
                            frame.push(fileHandlerStubSlot);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 21426625:
                        // getstatic 
                        GenericObject loggerLevelSlot = new GenericObject();
                        // Index 19: read only while the logger is being built. Example: with no
                        // earlier setter call this is OFF, so the new logger drops records at
                        // every level.
                        loggerLevelSlot.setObject(level);
                        frame.push(loggerLevelSlot);
                        pc++;
                        break;
                    case 62403103:
                        // invokespecial 
                        try { MyLogHanlder formatterInstance = ((WlptLogger)frame.pop().getObject()).new MyLogHanlder();
                            frame.pop().getObject();
                            frame.pop().getObject();
                            GenericObject formatterSlot = new GenericObject();
                            formatterSlot.setObject(formatterInstance);
                            frame.push(formatterSlot);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 100203635:
                        // invokevirtual 
                        Object recordLog = frame.pop().getObject();
                        String literal = (String)frame.pop().getObject();
                        // The literal is the receiver, so a null setting gives false and raises no
                        // exception. The ifeq step at index 3 reads the result through toInt and
                        // jumps to index 6 when it is 0, which means unequal.
                        boolean equal = literal.equals(recordLog);
                        GenericObject equalSlot = new GenericObject();
                        equalSlot.setBoolean(equal);
                        frame.push(equalSlot);
                        pc++;
                        break;
                    case 107173746:
                        // astore 
                        GenericObject caughtSecurity = frame.pop();
                        // Index 47: the SecurityException handler starts here and moves the
                        // throwable from the stack into slot 3.
                        frame.setLocal(code[pc + 1], caughtSecurity);
                        pc += 2;
                        break;
                    case 128708066:
                        // invokevirtual 
                        try { Handler handler = (Handler)frame.pop().getObject();
                            Logger handlerTarget = (Logger)frame.pop().getObject();
                            // Index 44: the last step before the goto at index 45 jumps over both
                            // handlers.
                            handlerTarget.addHandler(handler);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 246321449:
                        // dup 
                        try { frame.push(frame.peek());
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 284345672:
                        // new 
                        try { StubObject formatterStub = new StubObject("com.symetor.wlpt.log.WlptLogger$MyLogHanlder");
                            GenericObject formatterStubSlot = new GenericObject();
                            formatterStubSlot.setObject(formatterStub);
                            frame.push(formatterStubSlot);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 442533230:
                        // aload 
                        try { frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 457321283:
                        // aload 
                        try { frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 620660396:
                        // getfield 
                        GenericObject setLevelOwner = frame.pop();
                        GenericObject setLevelLog = new GenericObject();
                        // Index 18: reads log after the putfield at index 15, so the level goes to
                        // the logger just stored.
                        setLevelLog.setObject(((WlptLogger)setLevelOwner.getObject()).log);
                        frame.push(setLevelLog);
                        pc++;
                        break;
                    case 621167532:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case 655145422:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case 748853884:
                        // ifnonnull 
                        if (frame.pop().getObject() != null)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;
                    case 772011587:
                        // invokevirtual 
                        ((IOException)frame.pop().getObject()).printStackTrace();
                        pc++;
                        break;
                    case 1029124865:
                        // getfield 
                        GenericObject checkedOwner = frame.pop();
                        GenericObject checkedLog = new GenericObject();
                        // Index 8: this value only feeds the null test at index 9 and is consumed
                        // there.
                        checkedLog.setObject(((WlptLogger)checkedOwner.getObject()).log);
                        frame.push(checkedLog);
                        pc++;
                        break;
                    case 1100353200:
                        // aload 
                        try { frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 1123869363:
                        // invokevirtual 
                        try { Level handlerLevel = (Level)frame.pop().getObject();
                            FileHandler levelHandler = (FileHandler)frame.pop().getObject();
                            // Index 30: pops ALL, then the handler copy from index 27, so the
                            // handler in slot 2 takes the new level.
                            levelHandler.setLevel(handlerLevel);
                            pc++; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 1309058998:
                        // invokestatic 
                        String recordLogValue = SysConfig.getRECORD_LOG();
                        GenericObject recordLogSlot = new GenericObject();
                        recordLogSlot.setObject(recordLogValue);
                        frame.push(recordLogSlot);
                        pc++;
                        break;
                    case 1353339932:
                        // astore 
                        GenericObject caughtIo = frame.pop();
                        frame.setLocal(code[pc + 1], caughtIo);
                        pc += 2;
                        break;
                    case 1421407854:
                        // ldc 
                        GenericObject secondLiteral = new GenericObject();
                        // Index 13: the logger name, the same literal that setOffLogger and
                        // setOpenLogger use.
                        secondLiteral.setString("V0xQVA==");
                        frame.push(secondLiteral);
                        pc++;
                        break;
                    case 1676125567:
                        // ldc 
                        GenericObject firstLiteral = new GenericObject();
                        // Index 0: the literal compared with the record-log setting at index 2.
                        firstLiteral.setString("ZmFsc2U=");
                        frame.push(firstLiteral);
                        pc++;
                        break;
                    case 1707295611:
                        // astore 
                        try { GenericObject storedHandler = frame.pop();
                            // Index 25: stores the new FileHandler in slot 2 so the level,
                            // formatter and addHandler steps can each reload it.
                            frame.setLocal(code[pc + 1], storedHandler);
                            pc += 2; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                    case 1873391423:
                        // goto 
                        pc = code[pc + 1];
                        break;
                    case 2032267638:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        // Index 59: both handler paths and the normal setup path meet here to log
                        // the message.
                        pc += 2;
                        break;
                    case 2055230498:
                        // ifeq 
                        if (frame.pop().toInt() == 0)
                            pc = code[pc + 1];
                        else
                            pc += 2;
                        break;
                    case 2141155702:
                        // goto 
                        try { pc = code[pc + 1]; } catch (Exception e) {
                            GenericObject ex = new GenericObject();
                            ex.setObject(e);
                            frame.push(ex);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 66;
                        } catch (Error e) {
                            GenericObject er = new GenericObject();
                            er.setObject(e);
                            frame.push(er);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 66;
                        }
                        break;
                }
        } catch (Throwable e) {
            // The rethrown throwable keeps its own type; info declares no checked exceptions, and
            // sneakyThrow lets a checked one pass anyway.
            throw sneakyThrow(e);
        }
    }

    /**
     * Logs one message, switches to INFO, then logs a second. The first info call runs while the
     * static level is still whatever it was before, OFF by default. The logger is built at that
     * level, so only the second message is written once setOpenLogger raises it.
     */
    public static void main(String[] args)
        throws SecurityException,
            IOException
    {
        // Slot 0 holds args, which no step reads.
        Frame frame = new Frame(2, 1);
        GenericObject argsSlot = new GenericObject();
        argsSlot.setObject(args);
        frame.setLocal(0, argsSlot);
        // Indices 0 to 2 fetch the shared instance and log the first literal message. 3 and 4 call
        // setOpenLogger. 5 to 7 log the second literal message. Index 8 returns. After the first
        // getInstance call, each call returns the same object.
        int[] code = { 1429213598, 2091700074, 1303313484, -1171361953, 1078185260, -1774402464, -874626245, 1962814402, 1884262091 };
        for (int pc = 0; true; )
            switch (code[pc]) {
                case -1774402464:
                    // invokestatic 
                    WlptLogger secondInstance = getInstance();
                    GenericObject secondSlot = new GenericObject();
                    secondSlot.setObject(secondInstance);
                    frame.push(secondSlot);
                    pc++;
                    break;
                case -1171361953:
                    // invokestatic 
                    WlptLogger openInstance = getInstance();
                    GenericObject openSlot = new GenericObject();
                    openSlot.setObject(openInstance);
                    frame.push(openSlot);
                    pc++;
                    break;
                case -874626245:
                    // ldc 
                    GenericObject secondMessageSlot = new GenericObject();
                    secondMessageSlot.setString("6L+Z5piv5pel5b+X5rWL6K+V5L+h5oGvMg==");
                    frame.push(secondMessageSlot);
                    pc++;
                    break;
                case 1078185260:
                    // invokevirtual 
                    WlptLogger openTarget = (WlptLogger)frame.pop().getObject();
                    // Index 4: log is set by now if the first info call passed the record-log
                    // check, so this call also raises that logger's level.
                    openTarget.setOpenLogger();
                    pc++;
                    break;
                case 1303313484:
                    // invokevirtual 
                    String firstMessage = (String)frame.pop().getObject();
                    WlptLogger firstTarget = (WlptLogger)frame.pop().getObject();
                    // Index 2: the first info call, which builds the logger and attaches the
                    // handler unless the record-log check returns early.
                    firstTarget.info(firstMessage);
                    pc++;
                    break;
                case 1429213598:
                    // invokestatic 
                    WlptLogger firstInstance = getInstance();
                    GenericObject firstSlot = new GenericObject();
                    firstSlot.setObject(firstInstance);
                    frame.push(firstSlot);
                    pc++;
                    break;
                case 1884262091:
                    return;
                case 1962814402:
                    // invokevirtual 
                    String secondMessage = (String)frame.pop().getObject();
                    WlptLogger secondTarget = (WlptLogger)frame.pop().getObject();
                    // Index 7: log is already set, so this call goes straight to the logging step.
                    secondTarget.info(secondMessage);
                    pc++;
                    break;
                case 2091700074:
                    // ldc 
                    GenericObject firstMessageSlot = new GenericObject();
                    firstMessageSlot.setString("6L+Z5piv5pel5b+X5rWL6K+V5L+h5oGv");
                    frame.push(firstMessageSlot);
                    pc++;
                    break;
            }
    }

    /**
     * A non-static inner Formatter, so each instance needs an enclosing WlptLogger, which info
     * supplies. The FileHandler calls format for each record that passes both the logger's level
     * and its own.
     */
    class MyLogHanlder
        extends Formatter
    {
        public String format(LogRecord record)
        {
            // Slot 0 holds this formatter and slot 1 the record, which the two aload 1 steps read.
            Frame frame = new Frame(3, 2);
            GenericObject self = new GenericObject();
            self.setObject(this);
            frame.setLocal(0, self);
            GenericObject recordSlot = new GenericObject();
            recordSlot.setObject(record);
            frame.setLocal(1, recordSlot);
            // Indices 0 to 3 create a StringBuilder seeded with the first literal. 4 and 5 append
            // the current time, 6 and 7 a second literal, 8 to 12 the record level's name, 13 and
            // 14 a third literal, 15 to 18 the raw message, and 19 and 20 a fourth literal.
            // Indices 21 and 22 turn the builder into the returned string.
            int[] code = { 124996914, -2005685544, -893408417, 733064215, -180339193, -745409428, -1732730097, 703033275, -653693250, 1, 960316324, -1390543186, -488224153, 1095292679, -1398792801, -653693250, 1, 1229296604, 463447829, 981209870, 837707426, 1196625003, 1015244713 };
            for (int pc = 0; true; )
                switch (code[pc]) {
                    case -2005685544:
                        // dup 
                        frame.push(frame.peek());
                        pc++;
                        break;
                    case -1732730097:
                        // ldc 
                        GenericObject secondLiteral = new GenericObject();
                        secondLiteral.setString("XSBb");
                        frame.push(secondLiteral);
                        pc++;
                        break;
                    case -1398792801:
                        // invokevirtual 
                        String thirdText = (String)frame.pop().getObject();
                        StringBuilder thirdTextBuilder = (StringBuilder)frame.pop().getObject();
                        // Index 14: append returns the same builder, which goes back on the stack
                        // for the next step.
                        Object afterThirdText = thirdTextBuilder.append(thirdText);
                        GenericObject afterThirdTextSlot = new GenericObject();
                        afterThirdTextSlot.setObject(afterThirdText);
                        frame.push(afterThirdTextSlot);
                        pc++;
                        break;
                    case -1390543186:
                        // invokevirtual 
                        Object name = ((Level)frame.pop().getObject()).getName();
                        GenericObject nameSlot = new GenericObject();
                        nameSlot.setObject(name);
                        frame.push(nameSlot);
                        pc++;
                        break;
                    case -893408417:
                        // ldc 
                        GenericObject firstLiteral = new GenericObject();
                        firstLiteral.setString("Ww==");
                        frame.push(firstLiteral);
                        pc++;
                        break;
                    case -745409428:
                        // invokevirtual 
                        String time = (String)frame.pop().getObject();
                        StringBuilder timeBuilder = (StringBuilder)frame.pop().getObject();
                        // Index 5: appends the time string fetched at index 4 to the builder
                        // seeded with the first literal.
                        Object afterTime = timeBuilder.append(time);
                        GenericObject afterTimeSlot = new GenericObject();
                        afterTimeSlot.setObject(afterTime);
                        frame.push(afterTimeSlot);
                        pc++;
                        break;
                    case -653693250:
                        // aload 
                        frame.push(frame.getLocal(code[pc + 1]));
                        pc += 2;
                        break;
                    case -488224153:
                        // invokevirtual 
                        String levelName = (String)frame.pop().getObject();
                        StringBuilder levelNameBuilder = (StringBuilder)frame.pop().getObject();
                        Object afterLevelName = levelNameBuilder.append(levelName);
                        GenericObject afterLevelNameSlot = new GenericObject();
                        afterLevelNameSlot.setObject(afterLevelName);
                        frame.push(afterLevelNameSlot);
                        pc++;
                        break;
                    case -180339193:
                        // invokestatic 
                        String curTime = StringUtil.getCurTime();
                        GenericObject curTimeSlot = new GenericObject();
                        curTimeSlot.setObject(curTime);
                        frame.push(curTimeSlot);
                        pc++;
                        break;
                    case 124996914:
                        // new 
                        StubObject builderStub = new StubObject("java.lang.StringBuilder");
                        GenericObject builderStubSlot = new GenericObject();
                        builderStubSlot.setObject(builderStub);
                        frame.push(builderStubSlot);
                        pc++;
                        break;
                    case 463447829:
                        // invokevirtual 
                        String message = (String)frame.pop().getObject();
                        StringBuilder messageBuilder = (StringBuilder)frame.pop().getObject();
                        Object afterMessage = messageBuilder.append(message);
                        GenericObject afterMessageSlot = new GenericObject();
                        afterMessageSlot.setObject(afterMessage);
                        frame.push(afterMessageSlot);
                        pc++;
                        break;
                    case 703033275:
                        // invokevirtual 
                        String secondText = (String)frame.pop().getObject();
                        StringBuilder secondTextBuilder = (StringBuilder)frame.pop().getObject();
                        Object afterSecondText = secondTextBuilder.append(secondText);
                        GenericObject afterSecondTextSlot = new GenericObject();
                        afterSecondTextSlot.setObject(afterSecondText);
                        frame.push(afterSecondTextSlot);
                        pc++;
                        break;
                    case 733064215:
                        // invokespecial 
                        String firstText = (String)frame.pop().getObject();
                        // Index 3: pops the first literal, builds the real builder from it, then
                        // discards the StubObject and its copy from dup.
                        StringBuilder builder = new StringBuilder(firstText);
                        frame.pop().getObject();
                        frame.pop().getObject();
                        GenericObject builderSlot = new GenericObject();
                        builderSlot.setObject(builder);
                        frame.push(builderSlot);
                        pc++;
                        break;
                    case 837707426:
                        // invokevirtual 
                        String fourthText = (String)frame.pop().getObject();
                        StringBuilder fourthTextBuilder = (StringBuilder)frame.pop().getObject();
                        Object afterFourthText = fourthTextBuilder.append(fourthText);
                        GenericObject afterFourthTextSlot = new GenericObject();
                        afterFourthTextSlot.setObject(afterFourthText);
                        frame.push(afterFourthTextSlot);
                        pc++;
                        break;
                    case 960316324:
                        // invokevirtual 
                        Object recordLevel = ((LogRecord)frame.pop().getObject()).getLevel();
                        GenericObject recordLevelSlot = new GenericObject();
                        recordLevelSlot.setObject(recordLevel);
                        frame.push(recordLevelSlot);
                        pc++;
                        break;
                    case 981209870:
                        // ldc 
                        GenericObject fourthLiteral = new GenericObject();
                        fourthLiteral.setString("DQoNCg==");
                        frame.push(fourthLiteral);
                        pc++;
                        break;
                    case 1015244713:
                        // Index 22: returns the string built at index 21; the stack is empty
                        // afterward.
                        return (String)frame.pop().getObject();
                    case 1095292679:
                        // ldc 
                        GenericObject thirdLiteral = new GenericObject();
                        thirdLiteral.setString("XSA=");
                        frame.push(thirdLiteral);
                        pc++;
                        break;
                    case 1196625003:
                        // invokevirtual 
                        Object text = ((StringBuilder)frame.pop().getObject()).toString();
                        GenericObject textSlot = new GenericObject();
                        textSlot.setObject(text);
                        frame.push(textSlot);
                        pc++;
                        break;
                    case 1229296604:
                        // invokevirtual 
                        Object recordMessage = ((LogRecord)frame.pop().getObject()).getMessage();
                        GenericObject recordMessageSlot = new GenericObject();
                        recordMessageSlot.setObject(recordMessage);
                        frame.push(recordMessageSlot);
                        pc++;
                        break;
                }
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
        throws T
    {
        // The cast to T is unchecked and erased, so it neither converts nor fails. At the call in
        // info, T is inferred as RuntimeException, which lets a checked exception pass without a
        // throws clause. The return type only lets callers write throw sneakyThrow(e); the method
        // never returns.
        throw ((T)t);
    }
}
