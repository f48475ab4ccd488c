/*
 * Keeps entities in a singly linked list threaded through each entity's own next field, adding at
 * the head so the newest comes first.
 */
package unnamed;

/**
 * A singly linked list of entities, newest first.
 */
public final class SpriteList {
	public Entity head = null;

	public final void add(Entity e) {
		e.next = head;
		head = e;
	}

	/**
	 * Unlinks the first node identical to e by rewiring its predecessor; if e is not in the list,
	 * nothing changes.
	 */
	public final void remove(Entity e) {
		if (head == e) {
			head = e.next;
			return;
		}
		for (Entity p = head; p != null; p = p.next) {
			if (p.next == e) {
				p.next = e.next;
				return;
			}
		}
	}

	public final void clear() {
		head = null;
	}
}
