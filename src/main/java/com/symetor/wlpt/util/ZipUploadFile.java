/*
 * Packs files into ZIP archives by running two small stack interpreters: zipOneFolder and
 * zipOneFile each put their arguments into a Frame of numbered locals, then step through an int
 * array in which each opcode value selects a switch case that pushes, pops, stores, jumps or calls
 * a java.io or java.util.zip method, and then moves pc past its operand words. zipOneFolder first
 * calls listFile to gather a list of entry names and a matching list of File objects, then copies
 * each file into its own entry; zipOneFile copies one file into one entry. When an IOException
 * ends either copy, closeAll closes the streams held in the given locals before the exception is
 * thrown, and zipOneFolder passes every throwable out through sneakyThrow. main only prints two
 * fixed lines.
 */
package com.symetor.wlpt.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import caldetor.runtime.Exp;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;
import caldetor.runtime.StubObject;

/**
 * Raw List and ArrayList uses and the generic cast in sneakyThrow are unchecked conversions.
 */
@SuppressWarnings("unchecked")
public class ZipUploadFile {
    /**
     * Prints two fixed lines and returns; args are not read and nothing is zipped.
     */
    public static void main(String[] args) {
        // Each string goes to standard output followed by a line separator; main has no other
        // effect and always returns normally.
        System.out.println("YmVnaW4gemlw");
        System.out.println("ZW5kIHppcA==");
    }

    // Walks the tree below path; every regular file adds its path below path to entryNames and the
    // File itself to sourceFiles. A folder that cannot be listed fails with an IOException.
    static void listFile(File path, List entryNames, List sourceFiles) throws IOException {
        // Directories are never added themselves, so an empty directory adds nothing and gets no
        // entry in the archive.
        if (path.isDirectory()) {
            // A readable but empty folder gives a zero-length array, so the loop below runs no
            // times and the folder contributes nothing to either list.
            File[] files = path.listFiles();
            // listFiles gives null rather than an empty array when the folder cannot be read, and
            // also when the path stopped being a folder between the isDirectory test and the
            // listing; both cases become the IOException below.
            if (files == null)
                throw new IOException(path + " cannot be listed");
            // Recursion depth follows directory nesting, and order follows listFiles, which the
            // File API leaves unspecified.
            for (int i = 0; i < files.length; ++i) {
                // first marks where this child's names will begin, so the prefix loop touches only
                // what the recursive call appended and leaves the names of earlier siblings alone.
                // Example: with entryNames holding [a.txt] and a child folder sub holding x and y,
                // first is 1, the call appends x and y at 1 and 2, and the loop turns them into
                // sub/x and sub/y.
                int first = entryNames.size();
                // Each level adds one segment, and the root's own name is never added. For
                // root/a/b/c.txt, the call for b adds c.txt, the level listing a turns it into
                // b/c.txt, and the root level turns that into a/b/c.txt. For a plain-file child
                // the loop condition is false at once, so its bare name stays as added. A forward
                // slash is used on every platform, which is the separator ZIP entry names use.
                listFile(files[i], entryNames, sourceFiles);
                // Names found inside a subfolder get its name in front.
                for (int k = first; files[i].isDirectory() && k < entryNames.size(); ++k)
                    entryNames.set(k, files[i].getName() + "/" + entryNames.get(k));
            }
        } else {
            // Both lists grow together, so index i in entryNames names the File at index i in
            // sourceFiles; zipOneFolder relies on that pairing.
            sourceFiles.add(path);
            // The bare name here; the callers above put the subfolders in front.
            entryNames.add(path.getName());
        }
    }

    /**
     * Zips every regular file under srcPath into a new archive at destPath, each as an entry named
     * by its path below srcPath. An IOException from building the source File through closing the
     * archive closes the input and the archive that are open and then, like other throwables,
     * reaches the caller unchanged through sneakyThrow, checked ones included.
     */
    public static void zipOneFolder(String srcPath, String destPath) {
        // Everything from building the Frame to the final return runs inside this try, so a
        // throwable from any case, including one rethrown by the dispatcher at 130, ends in the
        // catch at the bottom of the method.
        try {
            // Locals: 0 srcPath, 1 destPath, 2 name list, 3 File list, 4 source root (later the
            // caught IOException), 5 FileOutputStream, 6 ZipOutputStream, 7 loop index, 8 current
            // FileInputStream, 9 last read count, 10 read buffer.
            Frame frame = new Frame(5, 11);
            // Locals and stack entries are GenericObject holders; each argument is wrapped with
            // setObject here, and the cases later unwrap values with getObject or getInt before
            // passing them to library calls.
            GenericObject srcPathArg = new GenericObject();
            srcPathArg.setObject(srcPath);
            // Slots 0 and 1 must be filled before pc starts at 0, because the loads at 12 and 26
            // read srcPath and destPath by slot number alone.
            frame.setLocal(0, srcPathArg);
            GenericObject destPathArg = new GenericObject();
            destPathArg.setObject(destPath);
            frame.setLocal(1, destPathArg);
            // Interpreted instruction stream; jump targets are indices into this array, 130 is the exception dispatcher.
            int[] code = {-1859818940, -1386728674, -774951885, -2103436276, 2, 491473087, -1821066699, -933539265,
                    -390997904, 3, -1492873136, 624445454, -584582539, 0, -1143163979, 742271743, 4, -268124335, 4,
                    1810301410, 2, 1923389349, 3, 1183570794, 637954880, -1597578011, 929075163, 1, -1288713785,
                    -909335948, 5, 1083030989, 1404079513, 1100963112, 5, -625123125, -149747264, 6, 996873433,
                    -358226687, 7, 282332320, 112, -1869195298, -2062539103, -1253452057, 3, 812309309, 7, -911259995,
                    1624243355, -1247697766, -2033088371, 8, 913666966, 6, 151611876, -1726910907, 1567315477, 2,
                    -632995559, 7, 1359803684, 456856835, -29784795, 1081120413, 1311703006, 1803448741, 9, -1856585654,
                    2037972739, 8, 486838024, 10, 75477938, 89, -1438963706, 6, 845334844, 10, -833910562, 168176814, 9,
                    -991430974, -226029776, 2109242354, 8, -1108997217, 10, 1637150723, 8, 1380239073, 10, -1242479737,
                    -1765028660, -2140598564, 9, 5194192, 1637686560, 76, -1813487161, 1231759267, 10, -1638220129, 6,
                    1189610323, 1793676718, 8, -160534297, -1228017417, 7, 1, 576741858, 7, -2103938643, 3, 411707296,
                    1177133995, 43, -185370869, 6, 2016585158, -1391960, 129, -364521187, 4, -1606552034, 4, 1480473044,
                    113142122, -1047130656};
            // Flow: 0–9 build the two lists; 10–23 fill them through listFile; 24–37 open destPath
            // and wrap it; 38–42 set the index to 0 and jump to the test at 112. 112–118 loop
            // while index < list size. 43–65 open file i and start its entry; 66–99 copy in
            // 1024-byte reads until read gives -1; 100–111 close the entry and the input, then
            // bump the index. 119–123 close the archive and go to the return at 129.
            int pc = 0;
            // Each case must advance pc past its operand words, jump or return. A value with no
            // case leaves pc unchanged, so every instruction position in code needs a matching
            // case.
            while (true) {
                // Operand words share the array with opcodes and are read only by the case before
                // them, through code[pc + 1] or code[pc + 2]. Because each case adds its operand
                // count to pc, the next dispatch lands on an opcode again; for example the store
                // at 3 reads slot 2 from index 4 and sets pc to 5, the next StubObject push.
                switch (code[pc]) {
                    // Pops an int into the slot named by the next word. At 95 it saves the count
                    // read returned, while the duplicate stays on the stack for the -1 test.
                    case -2140598564:
                        try {
                            int intValue = frame.pop().toInt();
                            GenericObject stored = new GenericObject();
                            stored.setInt(intValue);
                            // The slot number is the operand word after the opcode, 9 at 95, and
                            // pc skips both words to reach the -1 push at 97.
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            // Every failure path repeats this pattern: the throwable is wrapped
                            // and pushed so the handler entry at 124 can pop it into a local, the
                            // failing pc and the exception are recorded in the frame, and pc is
                            // set to 130, where the dispatcher chooses between the handler and a
                            // rethrow.
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            // The wrapped throwable sits above whatever the failing case had
                            // already left on the stack; only the store at 124 consumes it.
                            frame.push(thrown);
                            // pc still holds the failing opcode's index when it is saved, so for a
                            // source file that cannot be opened the saved value is 51, and for a
                            // failed write it is 83.
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            // 130 follows the return at 129 in the array, so straight-line
                            // execution never falls into the dispatcher; only this assignment
                            // reaches it.
                            pc = 130;
                            break;
                        } catch (Error e) {
                            // Errors, for example an OutOfMemoryError from a buffer allocation,
                            // take the same route but are recorded with setError rather than
                            // setEx.
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 114 pushes the File list for the size test.
                    case -2103938643:
                        try {
                            // The bound comes from the File list rather than the name list;
                            // listFile adds to both in step, so their sizes are equal and either
                            // would give the same count.
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 3 stores the first ArrayList in local 2, the name list. This case has no
                    // failure path, so a throw here goes straight to the outer catch.
                    case -2103436276:
                        {
                            // By now the StubObject and its duplicate from 0 and 1 are gone, so
                            // the stack holds only the new ArrayList, and popping it here leaves
                            // the stack empty again.
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        }
                    // At 44 duplicates the FileInputStream StubObject, because the constructor
                    // case pops two entries under its argument.
                    case -2062539103:
                        try {
                            // After this the StubObject from 43 is on the stack twice; the File
                            // list and index pushed next are consumed by the lookup at 49, leaving
                            // the File on top of the pair for the constructor at 51.
                            frame.push(frame.peek());
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 52 keeps the new FileInputStream in local 8; it stays open until 108.
                    case -2033088371:
                        try {
                            // Local 8 is the first slot closeAll visits in the handler, so from
                            // here until the close at 108 a failure also closes this input. After
                            // 108 the slot keeps the closed stream until the next file replaces it
                            // at 52.
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // StubObject for the FileInputStream at 43. It is never read as a stream; the
                    // constructor case at 51 discards it with its duplicate.
                    case -1869195298:
                        try {
                            // Only the class name is recorded here; no file is opened until the
                            // constructor case at 51 takes the File pushed above this entry.
                            StubObject stubObject = new StubObject("java.io.FileInputStream");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // StubObject for the first list at 0. The case at 2 discards it and its
                    // duplicate and pushes a real ArrayList.
                    case -1859818940:
                        {
                            // Indices 0 to 9 lie before the handler range, so building the two
                            // lists is not covered by the IOException handler at all.
                            StubObject stubObject = new StubObject("java.util.ArrayList");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        }
                    // Buffer length, 1024 bytes, pushed at 69 for the first buffer.
                    case -1856585654:
                        try {
                            GenericObject constant = new GenericObject();
                            // The replacement buffer at 84 pushes its own 1024, so changing this
                            // value alone would make only the first read of each file differ in
                            // size from the rest.
                            constant.setInt(1024);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 6 duplicates the StubObject from 5, because the list case at 7 pops two
                    // entries.
                    case -1821066699:
                        {
                            // The second list is built the same way as the first: a StubObject,
                            // its duplicate, and a list case that drops both and pushes the new
                            // ArrayList.
                            frame.push(frame.peek());
                            pc++;
                            break;
                        }
                    // Pushes null at 100, after the copy loop, so that local 10 drops the last
                    // buffer.
                    case -1813487161:
                        try {
                            GenericObject constant = new GenericObject();
                            // Local 10 receives a holder with a null object, so each later file's
                            // pass allocates a new buffer at 70 instead of reusing the last one.
                            constant.setObject(null);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 94 keeps a second copy of the read count: one copy goes to local 9, the
                    // other is compared with -1.
                    case -1765028660:
                        try {
                            frame.push(frame.peek());
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 57 duplicates the ZipEntry StubObject so the constructor at 64 can pop
                    // both.
                    case -1726910907:
                        try {
                            frame.push(frame.peek());
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 103 loads the ZipOutputStream for closeEntry once the current file is
                    // fully read.
                    case -1638220129:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Handler body at 126: reloads the caught IOException from local 4 for the
                    // printStackTrace. There is no failure path here.
                    case -1606552034:
                        {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        }
                    // At 25 duplicates the FileOutputStream StubObject.
                    case -1597578011:
                        try {
                            frame.push(frame.peek());
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // StubObject for the source root at 10, the first index covered by the
                    // IOException handler range.
                    case -1492873136:
                        try {
                            StubObject stubObject = new StubObject("java.io.File");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 76 loads the ZipOutputStream as the deepest operand of write.
                    case -1438963706:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 1 duplicates the first list StubObject.
                    case -1386728674:
                        {
                            frame.push(frame.peek());
                            pc++;
                            break;
                        }
                    // Opens destPath, creating or truncating it. A missing parent directory, or a
                    // directory at that path, raises FileNotFoundException, which the handler
                    // catches as an IOException.
                    case -1288713785:
                        try {
                            // name is destPath, loaded from local 1 at 26. A null destPath makes
                            // the FileOutputStream constructor throw NullPointerException, which
                            // is not an IOException, so the dispatcher rethrows it instead of
                            // entering the handler.
                            Object name = frame.pop().getObject();
                            FileOutputStream fos = new FileOutputStream((String) name);
                            // Drops the StubObject and its duplicate. Every constructor case
                            // expects exactly these two entries beneath its argument.
                            frame.pop();
                            frame.pop();
                            // From this point destPath exists on disk, created empty or truncated,
                            // even if a later step fails; the stream goes back on the stack for
                            // the store at 29.
                            GenericObject result = new GenericObject();
                            result.setObject(fos);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            // A FileNotFoundException for destPath arrives here with pc 28.
                            // listFile has already run, but no stream has been opened yet, so the
                            // handler has no open stream of its own to close.
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 45 loads the File list to fetch the current file.
                    case -1253452057:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Opens File i. If the file is gone or unreadable after listFile ran,
                    // FileNotFoundException goes to the IOException handler.
                    case -1247697766:
                        try {
                            // file is the element fetched from the File list at 49, which has
                            // already passed the File check at 50.
                            Object file = frame.pop().getObject();
                            // Files are opened in list order, one per pass, after the whole list
                            // is built; a file deleted after listFile ran fails only when its turn
                            // comes.
                            FileInputStream fis = new FileInputStream((File) file);
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(fis);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            // A failure at 51 saves pc 51. On the first pass local 8 has not been
                            // set yet; on later passes it holds the previous file's stream,
                            // already closed at 108, and the handler's closeAll then goes on to
                            // the archive and its file output.
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Buffer on top, stream beneath. Returns the bytes read, at most 1024 here, or
                    // -1 at end of file. An empty file gives -1 on the first call and so gets an
                    // empty entry.
                    case -1242479737:
                        try {
                            Object buffer = frame.pop().getObject();
                            int bytesRead = ((FileInputStream) frame.pop().getObject()).read((byte[]) buffer);
                            // With a 1024-byte buffer the count is never 0: read waits for at
                            // least one byte and returns 1 to 1024, or -1 at the end, so the -1
                            // test at 98 is the only way out of the copy loop.
                            GenericObject result = new GenericObject();
                            result.setInt(bytesRead);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Adds the third word to the local named by the second. At 109 this adds 1 to
                    // local 7, so pc advances by 3.
                    case -1228017417:
                        try {
                            // No stack entry is used: the slot and the amount are both operand
                            // words, here local 7 and 1, and the next opcode is the loop test at
                            // 112.
                            frame.iinc(code[pc + 1], code[pc + 2]);
                            pc += 3;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Building a File does not touch the disk. If srcPath is a plain file,
                    // listFile lists it alone and the archive holds one entry. If srcPath does not
                    // exist, it is still listed, and opening it at 51 fails after destPath has
                    // already been created.
                    case -1143163979:
                        try {
                            Object pathname = frame.pop().getObject();
                            // A null srcPath makes the File constructor throw
                            // NullPointerException; that is not an IOException, so it passes the
                            // handler and reaches the caller unchanged.
                            File file = new File((String) pathname);
                            // These two pops remove the File StubObject and its duplicate pushed
                            // at 10 and 11, leaving only the new File for the store at 15.
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(file);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 87 replaces local 10 with a fresh 1024-byte buffer after each write, so
                    // every read fills a new array.
                    case -1108997217:
                        try {
                            GenericObject stored = frame.pop();
                            // The old buffer's bytes have already gone out through the write at
                            // 83, so replacing local 10 here loses nothing; the next read at 93
                            // fills the new array.
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Reached only through pc = 130 from a failure path, with the throwable on top
                    // of the stack and recorded in the frame.
                    case -1047130656:
                        {
                            // Exception table: IOException raised in [10, 122) is handled at 124.
                            Exp[] handlers = new Exp[1];
                            // A single handler entry, matching the exception table described
                            // above; handlers and matches are parallel arrays indexed the same
                            // way.
                            handlers[0] = new Exp(10, 122, 124);
                            Throwable ex = frame.getEx();
                            int[] matches = new int[1];
                            // Each entry starts at 0, and the type test below raises the matching
                            // one to 1 before findCatchBlock is asked for an index.
                            for (int k = 0; k < 1; k++) {
                                matches[k] = 0;
                            }
                            // Only IOException and its subclasses, including FileNotFoundException
                            // and ZipException, can match the one handler.
                            if (ex instanceof IOException) {
                                matches[0] = 1;
                            }
                            // A result of -1 means no handler applies.
                            int handlerIndex = frame.findCatchBlock(handlers, matches);
                            if (handlerIndex != -1) {
                                // The handler starts with the wrapped exception still on top of
                                // the stack, as pushed by the failure path, which is what the
                                // store at 124 pops into local 4.
                                pc = handlers[handlerIndex].handlerPc;
                                break;
                            }
                            // Other throwables are handed back to the frame to throw, and leave
                            // through the outer catch.
                            if (ex instanceof Exception) {
                                // A non-IO exception, such as a ClassCastException from the checks
                                // at 50 and 63 or an IllegalArgumentException from ZipEntry at 64,
                                // goes out here and reaches the caller through sneakyThrow
                                // unchanged.
                                frame.throwException();
                                break;
                            }
                            frame.throwError();
                            break;
                        }
                    // Operands from bottom to top are stream, buffer, offset and length, so they
                    // are popped in reverse. At 83 only the len bytes from the last read are
                    // written. For example, a 2500-byte file goes out as 1024, 1024 and 452.
                    case -991430974:
                        try {
                            // len is the count from local 9 and is never -1 here: the first pass
                            // jumps past the write to the read, and the test at 98 returns to the
                            // write only while the count differs from -1.
                            int len = frame.pop().getInt();
                            int off = frame.pop().getInt();
                            Object buffer = frame.pop().getObject();
                            ((ZipOutputStream) frame.pop().getObject()).write((byte[]) buffer, off, len);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 7 drops the second StubObject and its duplicate and pushes an empty
                    // ArrayList, which becomes the File list in local 3.
                    case -933539265:
                        {
                            ArrayList list = new ArrayList<>();
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(list);
                            frame.push(result);
                            pc++;
                            break;
                        }
                    // Pops the index, then the list. At 49 it fetches File i, which is paired with
                    // name i.
                    case -911259995:
                        try {
                            int index = frame.pop().getInt();
                            // get would throw IndexOutOfBoundsException for an index at or past
                            // the size, but the test at 117 enters the body only while the index
                            // is below the size.
                            Object element = ((ArrayList) frame.pop().getObject()).get(index);
                            GenericObject result = new GenericObject();
                            result.setObject(element);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 29 keeps the FileOutputStream in local 5. The ZipOutputStream at 35 wraps
                    // it, and closing the archive at 121 also closes this stream.
                    case -909335948:
                        try {
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Offset 0 for the write at 80; every write starts at the head of the buffer.
                    case -833910562:
                        try {
                            GenericObject constant = new GenericObject();
                            constant.setInt(0);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 2 builds the first ArrayList, which becomes local 2 and is passed to
                    // listFile as entryNames.
                    case -774951885:
                        {
                            ArrayList list = new ArrayList<>();
                            // The two pops remove the StubObject pair pushed at 0 and 1, so the
                            // list lands on an otherwise empty stack.
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(list);
                            frame.push(result);
                            pc++;
                            break;
                        }
                    // At 60 pushes the index for the name lookup.
                    case -632995559:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 35 wraps the FileOutputStream from local 5 in a ZipOutputStream, which
                    // deflates entries by default and encodes entry names in UTF-8; the
                    // ZipOutputStream StubObject and its duplicate from 31 and 32 sit beneath the
                    // argument and are dropped.
                    case -625123125:
                        try {
                            Object out = frame.pop().getObject();
                            ZipOutputStream zos = new ZipOutputStream((OutputStream) out);
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(zos);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 12 loads srcPath as the argument for the File constructor at 14.
                    case -584582539:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 8 stores the second list in local 3, the File list.
                    case -390997904:
                        {
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        }
                    // Handler entry at 124: pops the caught exception into local 4, replacing the
                    // source root, which nothing reads after 17.
                    case -364521187:
                        {
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        }
                    // At 39 sets the loop index in local 7 to 0.
                    case -358226687:
                        try {
                            // This stores 0 into local 7, the index shared by the File lookup at
                            // 47, the name lookup at 60, the increment at 109 and the test at 112.
                            int intValue = frame.pop().toInt();
                            GenericObject stored = new GenericObject();
                            stored.setInt(intValue);
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 17 pushes the source root as listFile's first argument.
                    case -268124335:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Length for the replacement buffer allocated at 84–85.
                    case -226029776:
                        try {
                            GenericObject constant = new GenericObject();
                            constant.setInt(1024);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 119, after the loop, loads the ZipOutputStream to close it.
                    case -185370869:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 108 closes the input before moving on, so at most one source file is open
                    // at a time.
                    case -160534297:
                        try {
                            ((FileInputStream) frame.pop().getObject()).close();
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 36 keeps the ZipOutputStream in local 6 for the whole loop.
                    case -149747264:
                        try {
                            GenericObject stored = frame.pop();
                            // Local 6 is read by every putNextEntry, write and closeEntry in the
                            // loop and by the close at 121, and it is the second slot closeAll
                            // visits after a failure.
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // ZipEntry throws NullPointerException for a null name and
                    // IllegalArgumentException for a name over 0xFFFF bytes. Neither is an
                    // IOException.
                    case -29784795:
                        try {
                            // name is the element fetched at 62 and checked at 63, a path relative
                            // to srcPath such as sub/x.txt.
                            Object name = frame.pop().getObject();
                            // ZipEntry keeps the name as given; a trailing slash would mark a
                            // directory entry, but every name from listFile ends in a file name,
                            // never in a slash.
                            ZipEntry entry = new ZipEntry((String) name);
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(entry);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 122 leaves the handler range and jumps to the return at 129.
                    case -1391960:
                        try {
                            pc = code[pc + 1];
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Pushes -1 at 97, the end-of-file value compared with the read count.
                    case 5194192:
                        try {
                            GenericObject constant = new GenericObject();
                            constant.setInt(-1);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 74 jumps into the read at 89, so each pass reads before it writes.
                    case 75477938:
                        try {
                            pc = code[pc + 1];
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Normal exit at 129, reached after the archive closes.
                    case 113142122:
                        // The Frame is a local of this call, so nothing needs releasing here; on
                        // this path each input was closed at 108 and the archive at 121.
                        return;
                    // ZipEntry StubObject at 56. It sits above the ZipOutputStream loaded at 54,
                    // so putNextEntry finds the stream beneath the entry.
                    case 151611876:
                        try {
                            StubObject stubObject = new StubObject("java.util.zip.ZipEntry");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 81 loads the last read count as write's length.
                    case 168176814:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 41 skips the loop body and goes to the index test at 112. An empty File
                    // list therefore runs no iteration, and the archive has no entries.
                    case 282332320:
                        try {
                            pc = code[pc + 1];
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 116 reads the File list size; it is read again on every test.
                    case 411707296:
                        try {
                            // The size is read on each test, but nothing in the loop body adds to
                            // or removes from the list, so it stays at the count listFile
                            // produced.
                            int size = ((ArrayList) frame.pop().getObject()).size();
                            GenericObject result = new GenericObject();
                            result.setInt(size);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Type check only; the value stays on the stack. At 63 a wrong type raises
                    // ClassCastException, which is not an IOException.
                    case 456856835:
                        try {
                            // checkcast to String
                            String checked = (String) frame.peek().getObject();
                            // checked is assigned only so the cast runs; the name itself stays on
                            // the stack for the ZipEntry constructor at 64.
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 72 stores the first buffer in local 10.
                    case 486838024:
                        try {
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // StubObject for the second list at 5.
                    case 491473087:
                        {
                            StubObject stubObject = new StubObject("java.util.ArrayList");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        }
                    // At 112 pushes the loop index as the left operand of the less-than test.
                    case 576741858:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 11 duplicates the File StubObject.
                    case 624445454:
                        try {
                            frame.push(frame.peek());
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // FileOutputStream StubObject at 24.
                    case 637954880:
                        try {
                            StubObject stubObject = new StubObject("java.io.FileOutputStream");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 15 keeps the source root in local 4.
                    case 742271743:
                        try {
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 47 pushes the index for the File list lookup.
                    case 812309309:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 78 loads the buffer as write's data.
                    case 845334844:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 54 loads the ZipOutputStream beneath the entry that putNextEntry will
                    // take.
                    case 913666966:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 26 loads destPath.
                    case 929075163:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Initial loop index, 0, pushed at 38.
                    case 996873433:
                        try {
                            GenericObject constant = new GenericObject();
                            constant.setInt(0);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Closes any entry still open, then starts this one. A name already written
                    // raises ZipException, an IOException, and sends the run to the handler.
                    case 1081120413:
                        try {
                            // entry was built at 64, and beneath it is the ZipOutputStream loaded
                            // at 54. The duplicate check compares names exactly, so two names that
                            // differ only in letter case both pass.
                            Object entry = frame.pop().getObject();
                            ((ZipOutputStream) frame.pop().getObject()).putNextEntry((ZipEntry) entry);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // ZipOutputStream StubObject at 31.
                    case 1083030989:
                        try {
                            StubObject stubObject = new StubObject("java.util.zip.ZipOutputStream");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stubObject);
                            frame.push(wrapper);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 33 loads the FileOutputStream that the archive will wrap.
                    case 1100963112:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Pops the right operand first: size is on top and the index is beneath it.
                    // Jumps to 43 while index < size. For example, with 3 files the body runs for
                    // 0, 1 and 2, and at 3 execution falls through to close the archive.
                    case 1177133995:
                        try {
                            int right = frame.pop().toInt();
                            if (frame.pop().toInt() < right) {
                                pc = code[pc + 1];
                                break;
                            }
                            // When the index reaches the size, pc skips the jump target word and
                            // lands on 119, where the archive is closed.
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Pops in reverse of the pushes at 17–21: File list on top, then the name
                    // list, then the root. The listFile recursion runs on the Java call stack, not
                    // on the frame.
                    case 1183570794:
                        try {
                            List sourceFiles = (List) frame.pop().getObject();
                            List entryNames = (List) frame.pop().getObject();
                            // An IOException from an unlistable folder leaves the lists partly
                            // filled and reaches the handler with pc 23, before 28, so destPath is
                            // never opened or created in that case.
                            listFile((File) frame.pop().getObject(), entryNames, sourceFiles);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 105 ends the current entry after its last write.
                    case 1189610323:
                        try {
                            ((ZipOutputStream) frame.pop().getObject()).closeEntry();
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 101 stores null into local 10, releasing the last buffer.
                    case 1231759267:
                        try {
                            GenericObject stored = frame.pop();
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Pushes -1 at 66 to seed local 9 before the first read.
                    case 1311703006:
                        try {
                            GenericObject constant = new GenericObject();
                            // The seed is overwritten by the first read before any write uses
                            // local 9, because the jump at 74 goes to the read first.
                            constant.setInt(-1);
                            frame.push(constant);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Pops the index, then the list. At 62 it fetches name i for the entry.
                    case 1359803684:
                        try {
                            // Same lookup as at 49, this time on the name list; both use index i
                            // from local 7, so entry i carries the bytes of File i.
                            int index = frame.pop().getInt();
                            Object element = ((ArrayList) frame.pop().getObject()).get(index);
                            GenericObject result = new GenericObject();
                            result.setObject(element);
                            frame.push(result);
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 91 loads the current buffer for read.
                    case 1380239073:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 32 duplicates the ZipOutputStream StubObject.
                    case 1404079513:
                        try {
                            frame.push(frame.peek());
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Handler body at 128: closes the current input, the archive and its file,
                    // then throws. The cast relies on the handler at 124 being entered only for an
                    // IOException.
                    case 1480473044:
                        // The value popped here is the exception reloaded from local 4 at 126, so
                        // closeAll receives the same IOException that entered the handler.
                        throw closeAll((IOException) frame.pop().getObject(), frame, 8, 6, 5);
                    // At 58 loads the name list.
                    case 1567315477:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 50 type-checks the element from the File list before FileInputStream
                    // takes it.
                    case 1624243355:
                        try {
                            // checkcast to File
                            File checked = (File) frame.peek().getObject();
                            // A failure here comes before any file is opened for this pass, and
                            // the ClassCastException is passed on to the caller rather than
                            // handled.
                            pc++;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 89 loads the current FileInputStream for read.
                    case 1637150723:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Top is -1 and the read count is beneath it. Jumps back to the write at 76
                    // while they differ, so the loop ends only at end of file.
                    case 1637686560:
                        try {
                            int right = frame.pop().toInt();
                            if (frame.pop().toInt() != right) {
                                pc = code[pc + 1];
                                break;
                            }
                            // At end of file pc skips the target word and lands on 100, where the
                            // buffer is dropped and the entry is closed.
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 106 loads the input stream to close it.
                    case 1793676718:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 67 sets local 9 to the -1 seed.
                    case 1803448741:
                        try {
                            int intValue = frame.pop().toInt();
                            GenericObject stored = new GenericObject();
                            stored.setInt(intValue);
                            frame.setLocal(code[pc + 1], stored);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 19 pushes the name list as entryNames.
                    case 1810301410:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 21 pushes the File list as sourceFiles.
                    case 1923389349:
                        try {
                            frame.push(frame.getLocal(code[pc + 1]));
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // At 121 finishes the archive; this also closes the FileOutputStream beneath
                    // it.
                    case 2016585158:
                        try {
                            ((ZipOutputStream) frame.pop().getObject()).close();
                            pc++;
                            break;
                        } catch (Exception e) {
                            // A failure closing the archive at 121 goes to the handler, whose
                            // closeAll closes the ZipOutputStream again and then the
                            // FileOutputStream; if any file was copied, local 8 then holds the
                            // last input, already closed at 108.
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Allocates an array of the popped length; the next word is the element type.
                    // At 70 the type is 8, the JVM array type for byte, which the byte[] casts in
                    // read and write require.
                    case 2037972739:
                        try {
                            // length is the 1024 pushed at 69 just before this opcode.
                            int length = frame.pop().getInt();
                            int arrayType = code[pc + 1];
                            GenericObject result = new GenericObject();
                            result.newarray(length, arrayType);
                            frame.push(result);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    // Same allocation at 85, for the replacement buffer after each write.
                    case 2109242354:
                        try {
                            // length is the 1024 pushed at 84, the same size as the first buffer
                            // allocated at 70.
                            int length = frame.pop().getInt();
                            int arrayType = code[pc + 1];
                            GenericObject result = new GenericObject();
                            result.newarray(length, arrayType);
                            frame.push(result);
                            pc += 2;
                            break;
                        } catch (Exception e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setEx(e);
                            pc = 130;
                            break;
                        } catch (Error e) {
                            GenericObject thrown = new GenericObject();
                            thrown.setObject(e);
                            frame.push(thrown);
                            frame.setExpPc(pc);
                            frame.setError(e);
                            pc = 130;
                            break;
                        }
                    default:
                        break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only marks this path as ending.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Zips the single file at fileURL into a new archive at path, under its bare name. There is no
     * handler table here, so any exception from a case propagates straight to the caller; an
     * IOException first closes the streams that are open.
     */
    public static void zipOneFile(String fileURL, String path) throws IOException {
        // Locals: 0 fileURL, 1 path, 2 source File, 3 FileInputStream, 4 FileOutputStream, 5
        // ZipOutputStream, 6 last read count, 7 buffer.
        Frame frame = new Frame(4, 8);
        // Arguments are wrapped and stored the same way as in zipOneFolder: fileURL in slot 0 and
        // path in slot 1, both filled before pc starts at 0.
        GenericObject fileUrlArg = new GenericObject();
        fileUrlArg.setObject(fileURL);
        frame.setLocal(0, fileUrlArg);
        GenericObject pathArg = new GenericObject();
        pathArg.setObject(path);
        frame.setLocal(1, pathArg);
        // Interpreted instruction stream; jump targets are indices into this array.
        int[] code = {-62898201, 1716698737, 1694581183, 0, 1901899308, -1429383219, 2, -62898201, 1716698737, 703811449,
                2, 2063522623, 1217520543, 3, -62898201, 1716698737, 492016827, 1, 339575895, 55094799, 4, -62898201,
                1716698737, 1572433725, 4, -453934052, 55094799, 5, 1572433725, 5, -62898201, 1716698737, 703811449, 2,
                -1429153907, -203231491, -1616158782, 198670320, 74032744, 6, -1487751676, 1941629219, 8, 55094799, 7,
                -1463285474, 55, 1572433725, 5, 1572433725, 7, -663910739, -2064987053, 6, -1892464709, -1283603219, 3,
                1572433725, 7, 289138676, 1716698737, 74032744, 6, 198670320, 2017147762, 47, 401324083, 55094799, 7,
                1572433725, 5, -511801883, -1283603219, 3, 904923341, 1572433725, 5, 1470728742, -576384764};
        // Flow: 0–6 build the File; 7–13 open it; 14–20 open path; 21–27 wrap it; 28–36 start an
        // entry named by getName. 37–46 seed -1, allocate 1024 bytes and jump to the read at 55.
        // 47–54 write; 55–65 read and loop while the count is not -1. 66–77 drop the buffer and
        // close the entry, the input and the archive; 78 returns. The input opens before path, so
        // a missing fileURL fails before any output file is created.
        int pc = 0;
        // An IOException from any case, at any pc, lands in the catch below with the frame's
        // locals as they stood at that moment.
        try {
            while (true) {
                // Unlike zipOneFolder, no case here has its own failure path or jumps to a
                // dispatcher; a throwing call simply leaves the loop.
                switch (code[pc]) {
                    // At 52 loads local 6, the last read count, as write's length.
                    case -2064987053:
                        {frame.push(frame.getLocal(code[pc+1]));
                            pc+=2;
                            break;}
                    // Operands from bottom to top are stream, buffer, offset and length. Only len
                    // bytes are written, and the single buffer in local 7 is reused on every pass.
                    case -1892464709:
                        {int len = frame.pop().getInt();
                            // len, popped just above, came from local 6 at 52; the first pass
                            // jumps over this write to the read at 55, so the -1 seed is never
                            // used as a length.
                            int off = frame.pop().getInt();
                            Object buffer = frame.pop().getObject();
                            ((ZipOutputStream) frame.pop().getObject()).write((byte[]) buffer, off, len);
                            pc+=1;
                            break;}
                    // Entry on top, stream beneath; the stream was pushed at 28, before the entry was
                    // built.
                    case -1616158782:
                        {Object entry = frame.pop().getObject();
                            ((ZipOutputStream) frame.pop().getObject()).putNextEntry((ZipEntry) entry);
                            pc+=1;
                            break;}
                    // Buffer length pushed at 40; there is only the one allocation at 41, so this
                    // is the size of every read.
                    case -1487751676:
                        {GenericObject constant = new GenericObject();
                            constant.setInt(1024);
                            frame.push(constant);
                            pc+=1;
                            break;}
                    // At 45 jumps to the read at 55, so an empty file writes nothing and gets an empty
                    // entry.
                    case -1463285474:
                        pc = code[pc+1];
                        break;
                    // At 5 stores the File in local 2.
                    case -1429383219:
                        {GenericObject stored = frame.pop();
                            frame.setLocal(code[pc+1], stored);
                            pc+=2;
                            break;}
                    // The entry name is the last path element only; any directory part of fileURL is
                    // dropped.
                    case -1429153907:
                        {Object name = ((File)frame.pop().getObject()).getName();
                            // For a fileURL of a/b/report.txt, getName gives report.txt, and that
                            // becomes the only entry name in the archive.
                            GenericObject result = new GenericObject();
                            result.setObject(name);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // Loads the input stream: at 55 for read and at 72 for close.
                    case -1283603219:
                        {frame.push(frame.getLocal(code[pc+1]));
                            pc+=2;
                            break;}
                    // At 51 pushes offset 0, so every write starts at the head of the reused
                    // buffer.
                    case -663910739:
                        {GenericObject constant = new GenericObject();
                            constant.setInt(0);
                            frame.push(constant);
                            pc+=1;
                            break;}
                    // Normal exit at 78, reached only after the archive has been closed at 77.
                    case -576384764:
                        return;
                    // At 71 ends the single entry once read has returned -1 and local 7 has been
                    // cleared at 67.
                    case -511801883:
                        ((ZipOutputStream) frame.pop().getObject()).closeEntry();
                        pc+=1;
                        break;
                    // At 25 wraps the FileOutputStream from local 4 in a ZipOutputStream; the
                    // StubObject pair pushed at 21 and 22 sits beneath the argument and is
                    // dropped.
                    case -453934052:
                        {Object out = frame.pop().getObject();
                            ZipOutputStream zos = new ZipOutputStream((OutputStream)out);
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(zos);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // Pops the name, then the StubObject and duplicate pushed at 30–31.
                    case -203231491:
                        {Object name = frame.pop().getObject();
                            // name comes from getName at 34. The File loaded at 32 sat above the
                            // StubObject pair from 30 and 31, and getName replaced it with the
                            // name, so the two pops here reach that pair and leave the
                            // ZipOutputStream from 28 beneath the new entry.
                            ZipEntry entry = new ZipEntry((String)name);
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(entry);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // The same File StubObject is pushed before every object built here, whatever its
                    // class. Each constructor case discards it along with its duplicate.
                    case -62898201:
                        {StubObject stub = new StubObject("java.io.File");
                            GenericObject wrapper = new GenericObject();
                            wrapper.setObject(stub);
                            frame.push(wrapper);
                            pc+=1;
                            break;}
                    // Stores the popped object in the slot named by the next word: the
                    // FileOutputStream in 4 at 19, the ZipOutputStream in 5 at 26, the buffer in 7
                    // at 43 and null in 7 at 67.
                    case 55094799:
                        {GenericObject stored = frame.pop();
                            frame.setLocal(code[pc+1], stored);
                            pc+=2;
                            break;}
                    // At 38 and 61 pops an int into the slot named by the next word. At 61 the
                    // duplicate pushed at 60 stays on the stack for the -1 test.
                    case 74032744:
                        {int intValue = frame.pop().toInt();
                            GenericObject stored = new GenericObject();
                            // At 38 the slot is 6 and the value is the -1 seed; at 61 the slot is
                            // again 6 and the value is the read count.
                            stored.setInt(intValue);
                            frame.setLocal(code[pc+1], stored);
                            pc+=2;
                            break;}
                    // Pushes -1: the seed at 37 and the comparison value at 63.
                    case 198670320:
                        {GenericObject constant = new GenericObject();
                            constant.setInt(-1);
                            frame.push(constant);
                            pc+=1;
                            break;}
                    // Buffer on top, stream beneath. Returns at most 1024 bytes, or -1 at end of file.
                    case 289138676:
                        {Object buffer = frame.pop().getObject();
                            int bytesRead = ((FileInputStream) frame.pop().getObject()).read((byte[]) buffer);
                            // With a 1024-byte buffer the result is never 0, so the -1 test at 64
                            // is the only exit from the copy loop.
                            GenericObject result = new GenericObject();
                            result.setInt(bytesRead);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // Creates or truncates the file at path.
                    case 339575895:
                        {Object name = frame.pop().getObject();
                            // By now the FileInputStream in local 3 is open, so if path cannot be
                            // created the catch below closes that input.
                            FileOutputStream fos = new FileOutputStream((String)name);
                            // These pops remove the StubObject pair from 14 and 15, leaving the
                            // stream for the store at 19.
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(fos);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // At 66 clears local 7 after the loop.
                    case 401324083:
                        {GenericObject constant = new GenericObject();
                            constant.setObject(null);
                            frame.push(constant);
                            pc+=1;
                            break;}
                    // At 16 loads path from local 1 for the FileOutputStream at 18.
                    case 492016827:
                        {frame.push(frame.getLocal(code[pc+1]));
                            pc+=2;
                            break;}
                    // Loads the File in local 2: at 9 for the FileInputStream and at 32 for
                    // getName.
                    case 703811449:
                        {frame.push(frame.getLocal(code[pc+1]));
                            pc+=2;
                            break;}
                    // The input is closed before the archive.
                    case 904923341:
                        ((FileInputStream) frame.pop().getObject()).close();
                        pc+=1;
                        break;
                    // At 12 keeps the FileInputStream in local 3, the first slot closeAll visits
                    // on failure.
                    case 1217520543:
                        {GenericObject stored = frame.pop();
                            frame.setLocal(code[pc+1], stored);
                            pc+=2;
                            break;}
                    // Closes the archive and the FileOutputStream beneath it.
                    case 1470728742:
                        ((ZipOutputStream) frame.pop().getObject()).close();
                        pc+=1;
                        break;
                    // Loads a local by slot number: the FileOutputStream at 23, the
                    // ZipOutputStream at 28, 47, 69 and 75, and the buffer at 49 and 57.
                    case 1572433725:
                        {frame.push(frame.getLocal(code[pc+1]));
                            pc+=2;
                            break;}
                    // At 2 loads fileURL from local 0 as the File's pathname.
                    case 1694581183:
                        {frame.push(frame.getLocal(code[pc+1]));
                            pc+=2;
                            break;}
                    // Pushes the top entry again: right after the StubObject at 1, 8, 15, 22 and
                    // 31, and at 60 after read, where one copy goes to local 6 and the other to
                    // the -1 test.
                    case 1716698737:
                        {frame.push(frame.peek());
                            pc+=1;
                            break;}
                    // Duplicates the top entry: the StubObject before each constructor, and at 60 the
                    // read count.
                    case 1901899308:
                        {Object pathname = frame.pop().getObject();
                            // At 4 builds the File from fileURL without touching the disk; a
                            // missing file shows up only when it is opened at 11.
                            File file = new File((String)pathname);
                            // These pops remove the StubObject pair from 0 and 1, leaving the File
                            // for the store at 5.
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(file);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // The next word is the element type; 8 at 42 gives the byte array that the read
                    // and write casts need.
                    case 1941629219:
                        {int length = frame.pop().getInt();
                            int arrayType = code[pc+1];
                            GenericObject result = new GenericObject();
                            result.newarray(length, arrayType);
                            frame.push(result);
                            pc+=2;
                            break;}
                    // Top is -1 and the read count is beneath it; jumps to the write at 47 while they
                    // differ. For example, a 3000-byte file reads 1024, 1024 and 952, then -1.
                    case 2017147762:
                        {int right = frame.pop().toInt();
                            if (frame.pop().toInt() != right) {
                                pc = code[pc+1];
                                break;
                            }
                            pc+=2;
                            break;}
                    // A missing or unreadable file raises FileNotFoundException, which reaches the
                    // caller as the declared IOException.
                    case 2063522623:
                        {Object file = frame.pop().getObject();
                            // file is the File loaded from local 2 at 9; the stream opened here is
                            // stored at 12.
                            FileInputStream fis = new FileInputStream((File)file);
                            // These pops remove the StubObject pair from 7 and 8.
                            frame.pop();
                            frame.pop();
                            GenericObject result = new GenericObject();
                            result.setObject(fis);
                            frame.push(result);
                            pc+=1;
                            break;}
                    // Every opcode position traced in the flow above has its own case, so those
                    // paths never land here.
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            // Nothing is left open when the copy fails.
            throw closeAll(e, frame, 3, 5, 4);
        }
    }

    // Closes the streams held in the given locals, skipping empty ones, and returns failure with any
    // error from closing added to it.
    private static IOException closeAll(IOException failure, Frame frame, int... locals) {
        // Slots are closed in the order given: the input first, then the ZipOutputStream, then the
        // FileOutputStream it wraps. Closing the ZipOutputStream before its file lets it write its
        // remaining data while the file is still open; the later close of the FileOutputStream
        // then finds it already closed.
        for (int local : locals) {
            // If zipOneFolder fails at 23 in listFile, none of locals 8, 6 or 5 has been filled by
            // the interpreter yet, which is why held is tested before use.
            GenericObject held = frame.getLocal(local);
            try {
                // instanceof is false for a null object, so a holder with no value, or with a
                // value that is not Closeable, is passed over without a call.
                if (held != null && held.getObject() instanceof Closeable)
                    ((Closeable) held.getObject()).close();
            } catch (IOException e) {
                // A close failure never replaces the original exception; it is attached as a
                // suppressed exception and the loop goes on to the next slot. For example, if the
                // archive fails to close, the file output beneath it is still closed.
                failure.addSuppressed(e);
            }
        }
        // The caller throws the returned value, so the first failure is what callers see, with any
        // close failures reachable through getSuppressed.
        return failure;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time. A checked exception therefore leaves
        // undeclared, and callers of zipOneFolder can receive one despite its empty throws clause.
        throw (T) thrown;
    }
}
