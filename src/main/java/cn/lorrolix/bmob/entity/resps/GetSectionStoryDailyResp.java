/*
 * Holds the results list of a section-story-daily response; unlike the other wrappers, it does not
 * override toString.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.SectionStoryDaily;

import java.util.List;

public class GetSectionStoryDailyResp {
	public List<SectionStoryDaily> results;

	public List<SectionStoryDaily> getResults() {
		return results;
	}

	public void setResults(List<SectionStoryDaily> results) {
		this.results = results;
	}

}
