package unnamed;

// SKELETON: to be written (issue 6)
public final class SaveWriter {
	public final void setSlot(int slot) {
	}

	public final void setHeader(int[] header) {
	}

	public final void setPayload(int[] payload) {
	}

	public final void setRecords(int[][] records) {
	}

	public final void setScores(int[] scores, int[] counters) {
	}

	public final void commit() {
	}
}
