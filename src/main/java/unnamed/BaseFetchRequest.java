/*
 * An immutable holder: the protected constructor stores eight values in public final fields, which
 * subclasses pass up and callers read directly. The fields keep the given collections by
 * reference, so the request stays unchanged only while those collections do.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import org.eclipse.jgit.lib.ObjectId;

/**
 * What a fetch asks for: the objects the client has and wants, the depth, the mode, the refs, the
 * deepen-since time and deepen-not refs, and the remote's name.
 */
public abstract class BaseFetchRequest {
	public final Set<ObjectId> haves;

	public final int depth;

	public final Set<ObjectId> wants;

	public final FetchMode mode;

	public final Set<String> refs;

	public final int deepenSince;

	public final List<String> deepenNotRefs;

	public final String remoteName;

	protected BaseFetchRequest(Set<ObjectId> haves, int depth, Set<ObjectId> wants,
			FetchMode mode, Set<String> refs, int deepenSince,
			List<String> deepenNotRefs, String remoteName) {
		// No argument is checked, so a null passed in stays null in its field.
		this.haves = haves;
		this.depth = depth;
		this.wants = wants;
		this.mode = mode;
		this.refs = refs;
		this.deepenSince = deepenSince;
		this.deepenNotRefs = deepenNotRefs;
		this.remoteName = remoteName;
	}
}
