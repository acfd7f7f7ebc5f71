package model;

import puzzle.SpliceInfo;

/**
 * The loaded pieces of a jigsaw level (an AssetManager asset): the level's pieces on top and the
 * decoy pieces cut from a finer grid below.
 */
public class JigsawLevelResource extends SpliceInfo {
}
