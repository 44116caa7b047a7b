/*
 * Holds one interpreter value as a tagged union. The type field holds a descriptor letter
 * ('Z','B','C','S','I','J','F','D','L') that says which field is live. Each setter writes its
 * field and retags; getX returns that field when the tag matches and otherwise converts through
 * toX. The conversion methods (i2b, f2i, l2d and the rest) rewrite the same object in place
 * through a setter, so a value keeps its identity across casts.
 */
package caldetor.runtime;

public class GenericObject {
	 /**
	  * These match the JVM newarray atype codes and are the only arrayType values newarray acts
	  * on.
	  */
	 public final static byte T_BOOLEAN =  4;
	 public final static byte T_BYTE    =  8;
	 public final static byte T_CHAR    =  5;
	 public final static byte T_SHORT   =  9;
	 public final static byte T_INT     = 10;
	 public final static byte T_LONG    = 11;
	 public final static byte T_FLOAT   =  6;
	 public final static byte T_DOUBLE  =  7;
	 /**
	  * Setters never clear the other fields, so a field whose letter is not in type may hold a
	  * stale earlier value.
	  */
	 public boolean z;
	 public byte b;
	 public char c;
	 public short s;
	 public int i;
	 public long j;
	 public float f;
	 public double d;
	 public Object l;
	 public Exception ex;
	 public Exception getEx() {
		return ex;
	}
	public void setEx(Exception ex) {
		this.ex = ex;
	}
	/**
	 * A new object has tag '\0'; every toX then falls through to its raw field, so getInt on a
	 * fresh object returns 0.
	 */
	public char type;
	 public boolean getBoolean(){
		 if (type == 'Z'){
			 return z;
		 }else{
			 return toBoolean();
		 }
	 }
	 public byte getByte(){
		 if(type=='B'){
			 return b;
		 }
		 return toByte();
	 }
	 public char getChar(){
		 if(type=='C'){
			 return c;
		 }
		 return toChar();
	 }
	 public short getShort(){
		 if(type=='S'){
			 return s;
		 }
		 return toShort();
	 }
	 public int getInt(){
		 if(type=='I'){
			 return i;
		 }
		 return toInt();
		 
	 }
	 public long getLong(){
		 if(type=='J'){
			 return j;
		 }
		 return toLong();
	 }
	 
	 public float getFloat(){
		 if(type=='F'){
			 return f;
		 }
		 return toFloat();
	 }
	 public double getDouble(){
		 if(type=='D'){
			 return d;
		 }
		 return toDouble();
	 }
	 public Object getObject(){
		 return l;
	 }
	 /**
	  * Only a value of exactly 1 counts as true, so 'I' 2 yields false. An 'F' or 'D' tag returns
	  * whatever z holds.
	  */
	 public boolean toBoolean(){
		 switch(type){
			 case 'Z':return z;
			 case 'B':return (b==1)?true:false;
			 case 'S':return (s==1)?true:false;
			 case 'C':return (c==1)?true:false;
			 case 'I':return (i==1)?true:false;
			 case 'J':return (j==1)?true:false;
		 }
		 return z;
	 }
	 /**
	  * The narrowing casts keep the low 8 bits: 'I' 300 yields 44. An 'F' or 'D' tag falls through
	  * to the raw b.
	  */
	 public byte toByte(){
		 switch(type){
		 case 'Z':return (byte)(z?1:0);
		 case 'I':return (byte)i;
		 case 'S':return (byte)s;
		 case 'C':return (byte)c;
		 case 'J':return (byte)(j);
		 }
		 return b;
	 }
	 /**
	  * Casting to char wraps negatives, so 'I' -1 yields 65535.
	  */
	 public char toChar(){
		 switch(type){
		 case 'Z':return (char)(z?1:0);
		 case 'B':return (char)b;
		 case 'I':return (char)i;
		 case 'S':return (char)s;
		 case 'J':return (char)(j);
		 }
		 return c;
	 }
	 public short toShort(){
		 switch(type){
		 	 case 'Z':return (short)(z?1:0);
		 	 case 'B':return b;
		 	 case 'I':return (short)i;
		 	 case 'C':return (short)c;
		 	 case 'J':return (short)(j);
		 }
		 return s;
	 }
	 /**
	  * Float and double casts truncate toward zero and saturate at the int range, so 'F' -2.7
	  * yields -2 and NaN yields 0. An 'L' tag returns the raw i.
	  */
	 public int toInt(){
		 switch(type){
		 case 'Z':return z?1:0;
		 case 'B':return b;
		 case 'C':return c;
		 case 'S':return s;
		 case 'J':return (int)j;
		 case 'F':return (int)f;
		 case 'D':return (int)d;
	 }
		 return i;
	 }
	 public long toLong(){
		 switch(type){
		 case 'Z':return z?1:0;
		 case 'B':return b;
		 case 'C':return c;
		 case 'S':return s;
		 case 'I':return i;
		 case 'F':return (long)f;
		 case 'D':return (long)d;
	 }
		 return j;
	 }
	 /**
	  * A long tag converts with possible loss of precision for magnitudes beyond 2^24.
	  */
	 public float toFloat(){
		 switch(type){
		 case 'Z':return z?1f:0f;
		 case 'B':return b;
		 case 'C':return c;
		 case 'S':return s;
		 case 'I':return i;
		 case 'J':return j;
		 case 'D':return (float)d;
	 }
		 return f;
	 }
	 public double toDouble(){
		 switch(type){
		 case 'Z':return z?1.0:0.0;
		 case 'B':return b;
		 case 'C':return c;
		 case 'S':return s;
		 case 'I':return i;
		 case 'J':return j;
		 case 'F':return f;
	 }
		 return d;
	 }
	 public void setBoolean(boolean value){
		 z=value;
		 type='Z';
	 }
	 public void setByte(byte value){
		 	b=value;
		 	type='B';
	 }
	 public void setChar(char value){
		 c=value;
		 type='C';
	 }
	 public void setShort(short value){
		 s=value;
		 type='S';
	 }
	 public void setInt(int value){
		 i=value;
		 type='I';
	 }
	 public void setLong(long value){
		 j=value;
		 type='J';
	 }
	 public void setFloat(float value){
		 f=value;
		 type='F';
	 }
	 public void setDouble(double value){
		 d=value;
		 type='D';
	 }
	 public void setObject(Object value){
		 l=value;
		 type='L';
	 }
	/**
	 * Stores, as an 'L' value, the String built from the bytes that Base64.decode returns for
	 * value, using the platform default charset.
	 */
	public void setString(String value) {
		setObject(new String(Base64.decode(value,2)));
		
	}
	public void dump(){
		
	}
	/**
	 * For the 'F', 'D' or 'L' tags nothing matches, so the value and tag stay as they were. 'I'
	 * 200 becomes 'B' -56.
	 */
	public void i2b() {
		switch(type){
		case 'Z':setByte((byte)(z?1:0));break;
		case 'B':setByte(b);break;
		case 'C':setByte((byte)c);break;
		case 'I':setByte((byte)i);break;
		case 'J':setByte((byte)j);break;
		case 'S':setByte((byte)s);break;
	}
		
	}
	public void i2c() {
		switch(type){
		case 'Z':setChar((char)(z?1:0));break;
		case 'B':setChar((char)b);break;
		case 'C':setChar(c);break;
		case 'I':setChar((char)i);break;
		case 'J':setChar((char)j);break;
		case 'S':setChar((char)s);break;
	}
		
	}
	public void i2s() {
		switch(type){
		case 'Z':setShort((short)(z?1:0));break;
		case 'B':setShort(b);break;
		case 'C':setShort((short)c);break;
		case 'I':setShort((short)i);break;
		case 'J':setShort((short)j);break;
		case 'S':setShort(s);break;
	}
	}
	/**
	 * Throws only when l holds an Exception, recording it in ex first. Any other l returns
	 * normally and leaves ex unchanged.
	 */
	public void throwException() throws Exception{
		if(l instanceof Exception){
			ex = (Exception)l;
		 throw ex;
		}
		
	}
	/**
	 * Any tag not listed, 'J' included, reads the f field, whatever it holds.
	 */
	public void f2i() {
		switch(type){
		case 'Z':setInt((z?1:0));break;
		case 'B':setInt(b);break;
		case 'C':setInt(c);break;
		case 'D':setInt((int)d);break;
		case 'I':setInt(i);break;
		case 'F':setInt((int)f);break;
		case 'S':setInt(s);break;
		default:setInt((int)f);
	}
	}
	/**
	 * These conversions read their source field without checking the tag, so they assume the
	 * matching set call came first.
	 */
	public void f2l() {
		setLong((long)f);
	}
	public void f2d() {
		setDouble(f);
	}
	public void d2i() {
		setInt((int)d);
	}
	public void d2l() {
		setLong((long)d);
	}
	public void d2f() {
		setFloat((float)d);
	}
	/**
	 * The 'J', 'F', 'D' and 'L' tags match no case and leave the object unchanged; i2d below does
	 * the same.
	 */
	public void i2l() {
		switch(type){
		case 'Z':setLong(z?1:0);break;
		case 'B':setLong(b);break;
		case 'C':setLong(c);break;
		case 'I':setLong(i);break;
		case 'S':setLong(s);break;
		}
	}
	public void i2d() {
		switch(type){
		case 'Z':setDouble((z?1:0));break;
		case 'B':setDouble(b);break;
		case 'C':setDouble(c);break;
		case 'I':setDouble(i);break;
		case 'S':setDouble(s);break;
		}
	}
	public void i2f() {
		setFloat(i);
	}
	/**
	 * The cast keeps the low 32 bits, so j = 4294967297 becomes 'I' 1.
	 */
	public void l2i() {
		setInt((int)j);
	}
	public void l2f() {
		setFloat(j);
	}
	public void l2d() {
		setDouble(j);
	}
	/**
	 * A code not listed leaves the object unchanged; a negative count throws
	 * NegativeArraySizeException.
	 */
	public void newarray(int count, int arrayType) {
		switch (arrayType) {
		case T_BOOLEAN: {
			setObject(new boolean[count]);
			return;
		}
		case T_FLOAT: {
			setObject(new float[count]);
			return;
		}
		case T_DOUBLE: {
			setObject(new double[count]);
			return;
		}
		case T_LONG: {
			setObject(new long[count]);
			return;
		}
		case T_INT: {
			setObject(new int[count]);
			return;
		}

		case T_SHORT: {
			setObject(new short[count]);
			return;
		}
		case T_CHAR: {
			setObject(new char[count]);
			return;
		}
		case T_BYTE: {
			setObject(new byte[count]);
			return;
		}
		}

	}
	/**
	 * Tests each primitive array type in turn, and any other l is cast to Object[]. A non-array
	 * object throws ClassCastException, and a null l throws NullPointerException.
	 */
	public int arrayLength() {
		if (l instanceof boolean[]) {
			return ((boolean[]) l).length;
		}			
		else if (l instanceof byte[]) {
			return ((byte[]) l).length;
		}			
		else if (l instanceof char[]) {
			return ((char[]) l).length;
		}
		else if (l instanceof short[]) {
			return ((short[]) l).length;
		}			
		else if (l instanceof int[]) {
			return ((int[]) l).length;
		}
		else if (l instanceof long[]) {
			return ((long[]) l).length;
		}			
		else if (l instanceof float[]) {
			return ((float[]) l).length;
		}
		else if (l instanceof double[]) {
			return ((double[]) l).length;
		}		
		else {
			return ((Object[]) l).length;
		}

	}
}
