/*
 * Describes a fetch by have and want object ids, a depth, a FetchMode, ref names and an optional
 * remote name. It passes these to BaseFetchRequest with a fixed 0 and an empty list for the two
 * extra parameters. The nested Builder gathers values through chained calls, and build passes the
 * builder's own set objects, not copies.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.eclipse.jgit.annotations.NonNull;
import org.eclipse.jgit.annotations.Nullable;
import org.eclipse.jgit.lib.ObjectId;

public final class FetchRequest extends BaseFetchRequest {
	public FetchRequest(@NonNull Set<ObjectId> haves, int depth,
			@NonNull Set<ObjectId> wants, @NonNull FetchMode mode,
			@NonNull Set<String> refs, @Nullable String remoteName) {
		super(haves, depth, wants, mode, refs, 0, Collections.emptyList(),
				remoteName);
	}

	public static final class Builder {
		/**
		 * Backed by HashSet, so adding the same ObjectId twice keeps one entry.
		 */
		public final Set<ObjectId> haveIds = new HashSet<>();

		public final Set<ObjectId> wants = new HashSet<>();
		public FetchMode mode = FetchMode.DEFAULT;

		public final Set<String> refs = new HashSet<>();

		public String name;

		/**
		 * Stays 0 unless setDepth is called.
		 */
		public int depth;

		public Builder addWant(ObjectId id) {
			wants.add(id);
			return this;
		}

		public Builder addRefs(Collection<String> refs) {
			this.refs.addAll(refs);
			return this;
		}

		public FetchRequest build() {
			return new FetchRequest(haveIds, depth, wants, mode, refs, name);
		}

		public Builder setMode(@NonNull FetchMode mode) {
			// requireNonNull throws before assigning, so a null mode leaves the previous value,
			// DEFAULT at first.
			this.mode = Objects.requireNonNull(mode);
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder addHave(ObjectId objectId) {
			this.haveIds.add(objectId);
			return this;
		}

		public Builder setDepth(int depth) {
			this.depth = depth;
			return this;
		}
	}

}
