/*
 * Splits grid positions into groups of orthogonally touching cells, then merges groups until no
 * more than a target count remain. splitIntoGroups seeds each new Piece with the remaining cell
 * that has the fewest remaining neighbours. It grows that Piece breadth-first through getNeighbor
 * results until the Piece reports isSatisfied(), and containsCell keeps any cell out of a second
 * group. Empty groups are then dropped, and mergeGroups folds the smallest group into its smallest
 * open neighbour. collectConnected is a separate recursive flood fill over the same neighbour
 * lookup.
 */
package grouping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.grid.PathStep;
import app.grid.Piece;
import app.grid.Position;

import app.util.Logger;

public class PieceGrouper {

	/**
	 * 递归收集与 temp 相连的所有位置
	 */
	public static void collectConnected(List<Position> positions, Position temp, List<Position> path) {
		// This is depth-first: path serves as the visited set, so each position is added once, and
		// temp itself is added if a neighbour leads back to it. Recursion can go as deep as the
		// connected region is large.
		Position left = getNeighbor(positions, temp, 1);
		if (left != null && !path.contains(left)) {
			path.add(left);
			// 递归查找下一个相邻
			collectConnected(positions, left, path);
		}
		Position top = getNeighbor(positions, temp, 2);
		if (top != null && !path.contains(top)) {
			path.add(top);
			// 递归查找下一个相邻
			collectConnected(positions, top, path);
		}
		Position right = getNeighbor(positions, temp, 3);
		if (right != null && !path.contains(right)) {
			path.add(right);
			// 递归查找下一个相邻
			collectConnected(positions, right, path);
		}
		Position bottom = getNeighbor(positions, temp, 4);
		if (bottom != null && !path.contains(bottom)) {
			path.add(bottom);
			// 递归查找下一个相邻
			collectConnected(positions, bottom, path);
		}
	}

	/** 根据指定选项获取邻居 */
	public static Position getNeighbor(List<Position> sList, Position cell, int option) {
		int row = cell.row;
		int col = cell.col;
		int x = col, y = row;
		// Options 1 to 4 shift to col+1, col-1, row-1 and row+1. Any other option keeps x and y,
		// so the cell itself is returned if it is in sList. The scan is linear and returns the
		// first match or null.
		switch (option) {
			case 1:
				x = col + 1;
				break;
			case 2:
				x = col - 1;
				break;
			case 3:
				y = row - 1;
				break;
			case 4:
				y = row + 1;
				break;
		}

		Position result = null;
		for (Position v : sList) {
			if (v.row == y && v.col == x) {
				result = v;
				break;
			}
		}
		return result;
	}

	public static boolean containsCell(List<Piece> groups, Position cell) {
		// Matching uses equals, and the break leaves only the inner loop, so the result is true if
		// any group holds the cell.
		boolean exists = false;
		for (Piece g : groups) {
			for (Position c : g.grids) {
				if (c.equals(cell)) {
					exists = true;
					break;
				}
			}
		}
		return exists;
	}

	public static List<Piece> mergeGroups(List<Piece> pieceGroups, int expectCount) {
		// Works on pieceGroups in place and returns the same list. For example, sizes 2, 5 and 6
		// with expectCount 2 become 7 and 6 when the pair touches the size-5 group.
		while (pieceGroups.size() > expectCount) {
			Collections.sort(pieceGroups, new Comparator<Piece>() {
				@Override
				public int compare(Piece lhs, Piece rhs) {
					return lhs.grids.size() - rhs.grids.size();
				}
			});
			Piece smallGroup = pieceGroups.remove(0);

			List<Piece> neighborGroups = new ArrayList<>(); // 存放邻居组
			for (Position cell : smallGroup.grids) {
				// 两个组刚好相接，判为相邻
				List<Piece> nearby = null;
				for (Piece candidateGroup : pieceGroups) {
					boolean neighbourExist = false;
					// 空组视为相邻
					if (candidateGroup.grids.isEmpty()) {
						neighbourExist = true;
					} else {
						for (Position candidateCell : candidateGroup.grids) {
							// Adjacent means one step apart in row or column with the other
							// coordinate equal; diagonal cells do not count.
							if (Math.abs(candidateCell.row - cell.row) == 1
									&& candidateCell.col == cell.col
									|| Math.abs(candidateCell.col - cell.col) == 1
									&& candidateCell.row == cell.row) {
								neighbourExist = true;
								break;
							}
						}
					}

					// 仅收集未满的邻居
					if (neighbourExist) {
						// Only the size before merging is compared with maxCount, so the receiving
						// group can end up above maxCount.
						if (!(candidateGroup.grids.size() >= candidateGroup.maxCount)) { // 未满
							if (nearby == null) nearby = new ArrayList<>();
							nearby.add(candidateGroup);
						}
					}
				}
				if (nearby == null) continue;
				if (nearby.size() > 0) {
					for (Piece pg: nearby) { // 将相邻组收集到结果中
						if (!neighborGroups.contains(pg)) {
							neighborGroups.add(pg);
						}
					}
				}
			}
			if (neighborGroups.size() > 0) { // 选一个未满的最小单位组合并过去
				Collections.sort(neighborGroups, new Comparator<Piece>() {
					@Override
					public int compare(Piece o1, Piece o2) {
						return o1.grids.size() - o2.grids.size();
					}
				});
				Piece g = neighborGroups.remove(0);
				g.grids.addAll(smallGroup.grids);
				continue;
			}

			Logger.info("merge() - \u5468\u56f4\u6ca1\u6709\u76f8\u90bb\u7684\u5757\uff0c\u5408\u5e76\u4e0d\u4e86\uff0c\u76f4\u63a5\u8df3\u51fa\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f");
			// If a small group has no open neighbour, it is put back and the loop stops above
			// expectCount.
			pieceGroups.add(0, smallGroup);
			break;
		}
		return pieceGroups;
	}

	/**
	 * @param cells to combine group
	 * @param maxGroup 最多分组数
	 */
	public static List<Piece> splitIntoGroups(List<Position> cells, int maxGroup) {
		List<Position> free = new ArrayList<>(cells);
		List<Piece> pieceGroups = new ArrayList<>();
		// 组规则，分出来的块不能太多太小
		List<Position> tempList = new ArrayList<>(free);
		Collections.shuffle(tempList);
		// Integer division happens before the float conversion: 23 cells and maxGroup 4 give
		// bestSize 5.0, minCount 4 and maxCount 10. A maxGroup of zero throws ArithmeticException.
		float bestSize = tempList.size() / maxGroup; // 整数相除
		int minCount = (int) (bestSize * .8f);
		int maxCount = (int) (bestSize * 2f);

		// 直到取空 tempList 中所有元素
		while (!tempList.isEmpty()) {
			// 按相邻数量排序的候选元素
			List<PathStep> candidateList = new ArrayList<>();
			// Neighbour counts include only cells still in tempList.
			for (Position c : tempList) {
				PathStep weight = new PathStep();
				weight.position = c;
				int i = 0;
				// 统计存在的邻居数量
				if (getNeighbor(tempList, c, 1) != null) {
					i++;
				}
				if (getNeighbor(tempList, c, 2) != null) {
					i++;
				}
				if (getNeighbor(tempList, c, 3) != null) {
					i++;
				}
				if (getNeighbor(tempList, c, 4) != null) {
					i++;
				}
				weight.index = i;
				candidateList.add(weight);
			}
			Collections.sort(candidateList, new CandidateComparator());
			// 选出候选中用于填空的块
			Position selectPosition = candidateList.remove(0).position;
			// Only the seed leaves tempList. Cells placed in a group stay there, so they still
			// count as neighbours, and a later pass picks them and the check below skips them;
			// each outer pass removes exactly one cell.
			tempList.remove(selectPosition);

			if (containsCell(pieceGroups, selectPosition)) {
				continue; // do NOT add to another group!
			}

			//要填的空生成一个组， 装下所有块
			Piece pieceGroup = new Piece();
			pieceGroup.minCount = minCount;
			pieceGroup.maxCount = maxCount;
			// 准备填空组中各个空
			List<Position> slots = new ArrayList<>();
			slots.add(selectPosition);
			// The group is registered before it fills, so containsCell sees its own cells, and a
			// cell queued twice is skipped at the next check.
			pieceGroups.add(pieceGroup);
			while (!slots.isEmpty()) {
				Position slot = slots.remove(0);
				if (containsCell(pieceGroups, slot)) {
					continue;
				}
				// Once the group is satisfied, the rest of the queue is drained without adding
				// cells; if that holds before the seed is added, the group stays empty.
				if (pieceGroup.isSatisfied()) {
					continue;
				}
				// 填空，即丢到组里
				pieceGroup.grids.add(slot);
				// 还要给出空的邻居们
				if (tempList.size() > 0) {
					if (pieceGroup.isSatisfied()) continue;
					Position left = getNeighbor(tempList, slot, 1);
					Position top = getNeighbor(tempList, slot, 2);
					Position right = getNeighbor(tempList, slot, 3);
					Position bottom = getNeighbor(tempList, slot, 4);
					List<Position> expectSlots = new ArrayList<>();
					if (left != null) expectSlots.add(left);
					if (top != null) expectSlots.add(top);
					if (right != null) expectSlots.add(right);
					if (bottom != null) expectSlots.add(bottom);
					Collections.shuffle(expectSlots);
					for (Position s : expectSlots) {
						if (!containsCell(pieceGroups, s)) {
							if (!containsCell(pieceGroups, s)) {
								slots.add(s);
							}
						}
					}
				}
			}
		}

		Iterator<Piece> iterator = pieceGroups.iterator();
		while (iterator.hasNext()) {
			Piece pieceGroup = iterator.next();
			// Empty groups come from seeds that were skipped at the isSatisfied check.
			if(pieceGroup.grids.isEmpty()) {
				iterator.remove();
			}
		}

		// pieceGroups大于预期时合并
		if (pieceGroups.size() > maxGroup) {
			// The return value is not needed, because mergeGroups changes pieceGroups in place.
			mergeGroups(pieceGroups, maxGroup);
		}
		return pieceGroups;
	}

}
