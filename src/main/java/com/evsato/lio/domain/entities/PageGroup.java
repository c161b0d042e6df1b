package com.evsato.lio.domain.entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The stored pages of one server list, keyed by the list's first-page href. Pages are kept in
 * order, so the next page to fetch follows the ones stored.
 */
public class PageGroup extends RealmObject {

    @PrimaryKey
    private String id;
    private int totalItems;
    private int numPages;
    private RealmList<Page> pages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setNumPages(int numPages) {
        this.numPages = numPages;
    }

    public RealmList<Page> getPages() {
        return pages;
    }

    private int getLastPageNumber() {
        return pages.isEmpty() ? 0 : pages.get(pages.size() - 1).getPageNumber();
    }

    /**
     * Page numbers start at 1: the page after the last one stored, 1 when none is.
     */
    public int getNextPage() {
        return getLastPageNumber() + 1;
    }

    /**
     * True once the last stored page is the last page the server counts.
     */
    public boolean isComplete() {
        return getLastPageNumber() >= numPages;
    }

    public boolean isLastPage() {
        return isComplete();
    }
}
