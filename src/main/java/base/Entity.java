/*
 * Abstract serializable base holding a public int id and type.
 */
package base;

import java.io.Serializable;

public abstract class Entity implements Serializable{

	public int id;
	public int type;

}
