package app.jigsaw.data;

import puzzle.SpliceInfo;

/**
 * The loaded pieces of a tile level (an AssetManager asset): the level's pieces on top and the
 * pieces cut from its child levels below.
 */
public class SpliceInfoAsset extends SpliceInfo {
}
