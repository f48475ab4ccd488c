package unnamed;

// SKELETON: to be written (issue 6)
public final class ArchiveLoader {
	public int heroIndex = 0;

	public final void open(int slot) {
		heroIndex = slot;
	}

	public final int[] readSave() {
		return null;
	}

	public final int[] readItems() {
		return null;
	}

	public final int[][] readStats() {
		return null;
	}

	public final int[][] readCounters() {
		return null;
	}

	public final void close() {
	}
}
