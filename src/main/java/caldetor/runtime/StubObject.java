package caldetor.runtime;

/**
 * Placeholder pushed by a "new" instruction; the constructor instruction that follows builds the
 * real object, so this one builds nothing and only names the class.
 */
public class StubObject {
	private String className;

	public StubObject(String className) {
		this.className = className;
	}
}
