package com.ixdanix.spilsdk.models.gamedata.items;

import com.ixdanix.spilsdk.models.gamedata.gacha.GachaContent;

import java.util.ArrayList;

/**
 * 
 * This class holds information about an item.
 * 
 */
public class Item {

	/**
	 * List of gacha items. For example if the Item is a Gacha chest this will contain the content.
	 * 
	 */
	private ArrayList<GachaContent> content;

	/**
	 * The description of the Item that should be shown to the end user.
	 */
	private String displayDescription;

	/**
	 * The name of the Item that should be shown to the end user.
	 */
	private String displayName;

	/** Id of the item. */
	private int id;

	private String imageUrl;

	/**
	 * This flag is independent of content. Setting it leaves content unchanged, and a non-empty
	 * content does not set it.
	 */
	private boolean isGacha;

	/**
	 * The initial value that the item will get when a user starts playing the
	 * game.
	 */
	private int initialValue;

	/** Name of the item. */
	private String name;

	/** Type of the item. */
	private int type;

	/**
	 * Constructor for an item.
	 */
	public Item() {
		super();
		// Content starts as an empty list, so getContent returns non-null until setContent(null)
		// is called.
		content = new ArrayList<GachaContent>();
	}

	public ArrayList<GachaContent> getContent() {
		return content;
	}

	public String getDisplayDescription() {
		return displayDescription;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * The id, type and initialValue stay 0 until set, since the constructor leaves them
	 * unassigned.
	 */
	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getInitialValue() {
		return initialValue;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the isGacha
	 */
	public boolean isGacha() {
		return isGacha;
	}

	/**
	 * The list is stored by reference, so callers that add to it afterwards change this item.
	 */
	public void setContent(final ArrayList<GachaContent> content) {
		this.content = content;
	}

	public void setDisplayDescription(final String displayDescription) {
		this.displayDescription = displayDescription;
	}

	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @param isGacha
	 *            the isGacha to set
	 */
	public void setGacha(final boolean isGacha) {
		this.isGacha = isGacha;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setInitialValue(final int initialValue) {
		this.initialValue = initialValue;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setType(final int type) {
		this.type = type;
	}

}
