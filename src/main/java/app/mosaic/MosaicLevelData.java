/*
 * Adds no members of its own to SpliceInfo.
 */
package app.mosaic;

import puzzle.SpliceInfo;

public class MosaicLevelData extends SpliceInfo {
}
