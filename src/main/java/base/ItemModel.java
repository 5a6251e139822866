/*
 * Adds title, image fields and height; its long id hides Entity's int id.
 */
package base;

/***
 * 列表图片资讯model
 */
public class ItemModel extends Entity {

	public long id;

	public String title;

	public String imgUrl;

	public int imgRes;

	public int height;
	
}
