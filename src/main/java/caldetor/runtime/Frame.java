/*
 * Holds the per-call state of an interpreter: an operand stack and a local-slot array of
 * GenericObject values, plus a pending throwable and the pc where it was raised. setExpPc records
 * that pc, and findCatchBlock then compares it with handler ranges. The getError, throwError and
 * throwException methods cast the stored throwable to Error or Exception, so calling the wrong one
 * throws ClassCastException.
 */
package caldetor.runtime;

import java.lang.reflect.Array;
import java.util.Stack;

public class Frame {
	private Stack<GenericObject>stack  = new Stack<GenericObject>();
	private GenericObject locals[];
	private Throwable ex;
	
	public Throwable getEx() {
		return ex;
	}
	public void setEx(Throwable ex) {
		this.ex = ex;
	}
	public Error getError(){
		return (Error)ex;
	}
	public void setError(Error error){
		this.ex = error;
	}
	public int getExpPc() {
		return expPc;
	}
	public void setExpPc(int expPc) {
		this.expPc = expPc;
	}
	private int expPc;
	/**
	 * setSize pads the stack with maxstack null entries, and pushes land above them. Popping past
	 * the pushed values therefore returns null instead of throwing EmptyStackException.
	 */
	public Frame(int maxstack, int maxlocals){
		stack.setSize(maxstack);
		locals = new GenericObject[maxlocals];
	}
	public GenericObject getLocal(int index){
		return locals[index];
	}
	public void setLocal(int index,GenericObject obj){
		locals[index] = obj;
	}
	
	public GenericObject pop(){
		return stack.pop();
	}
	
	public GenericObject push(GenericObject object){
		stack.push(object);
		return object;
	}
	public GenericObject peek(){
		return stack.peek();
	}
	public void empty(){
		stack.clear();
	}
	/**
	 * Picks the first entry whose range startPc..endPc, both ends inclusive, holds expPc and whose
	 * matches entry is 1 or -1; e.g. expPc 12 matches 10..12. Returns -1 when none does.
	 */
	public int findCatchBlock(Exp handlers[],int matches[]){
		for(int i=0;i<handlers.length;i++){
			Exp exp =handlers[i];
			if(expPc>=exp.startPc && expPc<=exp.endPc && matches[i]==1){//在execptin区间内，而且是catch
				 return i;
			}else if(expPc>=exp.startPc && expPc<=exp.endPc && matches[i]==-1){
				return i;
			}
		}
		return -1;
	}
	public void throwException() throws Exception{	
		throw (Exception)ex;
	}
	public void throwError() throws Error {
		throw (Error)ex;
	}
	/**
	 * Stores a fresh 'I' object instead of mutating the old one, so other holders of the previous
	 * value keep it. toInt accepts any numeric tag, so local 'I' 5 with value -2 becomes 'I' 3. An
	 * empty slot throws NullPointerException.
	 */
	public void iinc(int index, int value){
		GenericObject obj = locals[index];
	 	GenericObject newObj= new GenericObject();
	 	int v = obj.toInt();
		v += value;
		newObj.setInt(v);
		locals[index]=newObj;
	}
	public Object getArrayElement(Object array, int index){
		return Array.get(array,index);
	}
	public void setArrayElement(Object array,int index ,Object value){
		Array.set(array,index,value);
	}
}
