package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/**
 * Reads the save slots SaveWriter writes (its Javadoc gives the record layout). open picks the
 * slot readSave, readItems and readCounters read; statsSlot picks the slot readStats reads, so one
 * loader also reads the summaries of both slots. Every read gives null for an empty slot. The
 * store read last stays open until the next slot is read or close is called.
 */
public final class ArchiveLoader {
	/** Slot readStats reads; open sets it. */
	public int statsSlot = 0;
	private int slot = 0;
	private RecordStore store = null;
	private int storeSlot = -1;

	public final void open(int slot) {
		this.slot = slot;
		statsSlot = slot;
	}

	/** The stage followed by savedState[0..6]. */
	public final int[] readSave() {
		int[][] header = read(slot, SaveWriter.HEADER);
		return header == null ? null : header[0];
	}

	/** Owned count by item id. */
	public final int[] readItems() {
		int[][] payload = read(slot, SaveWriter.PAYLOAD);
		return payload == null ? null : payload[0];
	}

	/** The 6x6 player grid of slot statsSlot, null when that slot is empty. */
	public final int[][] readStats() {
		return read(statsSlot, SaveWriter.RECORDS);
	}

	/** The state of mission 1, 2, ..., then Counters.counts. */
	public final int[][] readCounters() {
		int[][] scores = read(slot, SaveWriter.SCORES);
		int[][] counters = read(slot, SaveWriter.COUNTERS);
		return scores == null || counters == null ? null : new int[][] { scores[0], counters[0] };
	}

	/** Closes the store read last. */
	public final void close() {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
		}
		store = null;
		storeSlot = -1;
	}

	/** Decodes record id of the given slot's store; null when the store or record is missing. */
	private int[][] read(int slotIndex, int id) {
		try {
			if (storeSlot != slotIndex) {
				close();
				store = RecordStore.openRecordStore(SaveWriter.STORE + slotIndex, false);
				storeSlot = slotIndex;
			}
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
			int[][] arrays = new int[in.readInt()][];
			for (int i = 0; i < arrays.length; i++) {
				arrays[i] = new int[in.readInt()];
				for (int j = 0; j < arrays[i].length; j++) {
					arrays[i][j] = in.readInt();
				}
			}
			return arrays;
		} catch (Exception e) {
			return null;
		}
	}
}
