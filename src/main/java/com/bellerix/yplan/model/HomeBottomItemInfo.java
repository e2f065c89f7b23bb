package com.bellerix.yplan.model;

/**
 * One entry of the old discovery activity list (id, name, thumb, url, status, sort, created), filled field by field
 * from the JSON by DiscoveryActivityActivity.
 */
public class HomeBottomItemInfo {

	private String id;
	private String name;
	private String thumb;
	private String url;
	private String status;
	private String sort;
	private String created;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
