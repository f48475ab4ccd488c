package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Writes one save slot into a record store of its own, named STORE plus the slot number. The
 * store holds five records, ids 1 to 5, written with DataOutputStream. Each record is an int n,
 * then n arrays, each an int length followed by that many ints:
 * <ol>
 * <li>HEADER, one array: the stage, then PlayScene.savedState[0..6];</li>
 * <li>PAYLOAD, one array: the owned count by item id (SaveScreen.payload);</li>
 * <li>RECORDS, six arrays of six: the player grid MapScreen.saveRecord builds, row 2 the save
 * time (hour, minute, second, year, month, day);</li>
 * <li>SCORES, one array: the state of mission 1, 2, ... in order;</li>
 * <li>COUNTERS, one array: Counters.counts.</li>
 * </ol>
 * A later save of the slot overwrites the same five records.
 */
public final class SaveWriter {
	/** Record store name without the slot number. */
	public static final String STORE = "save";
	/** Record ids in the slot's store. */
	public static final int HEADER = 1, PAYLOAD = 2, RECORDS = 3, SCORES = 4, COUNTERS = 5;
	private int slot = 0;
	/** The encoded records, index id - 1. */
	private final byte[][] parts = new byte[5][];

	public final void setSlot(int slot) {
		this.slot = slot;
	}

	/** The stage followed by the seven savedState values. */
	public final void setHeader(int[] header) {
		parts[HEADER - 1] = encode(new int[][] { header });
	}

	/** Owned count by item id. */
	public final void setPayload(int[] payload) {
		parts[PAYLOAD - 1] = encode(new int[][] { payload });
	}

	/** The 6x6 player grid. */
	public final void setRecords(int[][] records) {
		parts[RECORDS - 1] = encode(records);
	}

	/** The state of each mission, mission 1 first, and the progress counters. */
	public final void setScores(int[] scores, int[] counters) {
		parts[SCORES - 1] = encode(new int[][] { scores });
		parts[COUNTERS - 1] = encode(new int[][] { counters });
	}

	/** Writes the five records into the slot's store, creating it on the first save. */
	public final void commit() {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(STORE + slot, true);
			for (int id = 1; id <= parts.length; id++) {
				byte[] data = parts[id - 1];
				if (id < store.getNextRecordID()) {
					store.setRecord(id, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (store != null) {
					store.closeRecordStore();
				}
			} catch (Exception e) {
			}
		}
	}

	private static byte[] encode(int[][] arrays) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(arrays.length);
			for (int i = 0; i < arrays.length; i++) {
				out.writeInt(arrays[i].length);
				for (int j = 0; j < arrays[i].length; j++) {
					out.writeInt(arrays[i][j]);
				}
			}
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return bytes.toByteArray();
	}
}
