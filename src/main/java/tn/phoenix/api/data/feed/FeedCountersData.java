/*
 * Wraps the comment, like and pin counts sent under the JSON counters key; each count reads 0 when
 * missing.
 */
package tn.phoenix.api.data.feed;

import com.google.gson.annotations.Expose;

public class FeedCountersData {

	@Expose
	private FeedCounters counters;

	public FeedCounters getCounters() {
		return counters;
	}
	
	/**
	 * FeedCounters is an inner class, not a static one, so each instance is tied to an enclosing
	 * FeedCountersData.
	 */
	public class FeedCounters{
		@Expose
		private int countComments;
		
		@Expose
		private int countLikes;
		
		@Expose
		private int countPins;
		
		public int getCountLikes() {
			return countLikes;
		}
		
		public int getCountPins() {
			return countPins;
		}
		
		public int getCountComments() {
			return countComments;
		}

	}

}
