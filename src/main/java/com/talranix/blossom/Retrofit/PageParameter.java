package com.talranix.blossom.Retrofit;

/**
 * The page and page size of a paged fetch. The services change the page in place while paging,
 * so use a new instance for each fetch. A null page reads as 1 and a null page size as 10.
 */
public class PageParameter {

    private Integer page;
    private Integer perPage;

    public PageParameter(Integer page, Integer perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    public Integer getPage() {
        return (page != null) ? page : 1;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPerPage() {
        return (perPage != null) ? perPage : 10;
    }
}
