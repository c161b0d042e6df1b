/*
 * Keeps one fetched page of a server list: its page number and size, the PageGroup it belongs to
 * and its entries as a RealmList. PageGroup reads the page number of its last stored page to pick
 * the next page to fetch and to tell whether the list is complete.
 */
package com.evsato.lio.domain.entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One stored page of a paged server list, keyed by its own (self) href.
 */
public class Page extends RealmObject {

    @PrimaryKey
    private String id;
    private int pageNumber;
    private int pageSize;
    private PageGroup pageGroup;
    private RealmList<PageItem> items;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageGroup(PageGroup pageGroup) {
        this.pageGroup = pageGroup;
    }

    public RealmList<PageItem> getItems() {
        return items;
    }
}
