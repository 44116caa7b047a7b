package caldetor.runtime;

/**
 * One exception table entry: the handler at handlerPc covers the instructions startPc..endPc, both
 * ends inclusive (read by Frame.findCatchBlock).
 */
public class Exp {
	public int startPc;
	public int endPc;
	public int handlerPc;

	public Exp(int startPc, int endPc, int handlerPc) {
		this.startPc = startPc;
		this.endPc = endPc;
		this.handlerPc = handlerPc;
	}
}
