package com.ixdanix.spilsdk.models.gamedata.gacha;

/**
 * 
 * This class holds one entry of the content of a gacha item.
 *
 */
public class GachaContent {
}
