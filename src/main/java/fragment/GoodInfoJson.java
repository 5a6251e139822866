/*
 * Holds a single details string, set only through the constructor.
 */
package fragment;

public class GoodInfoJson {
	String details;

	public GoodInfoJson(String details) {
		super();
		this.details = details;
	}

}
