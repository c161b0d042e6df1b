package com.evsato.lio.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the server's paged (HAL) lists: the "_links" of the page plus its page counts. The
 * first-page href names the whole list and the self href the page.
 */
public class PagedResponse {

    @SerializedName("_links")
    private LinksResponse mLinksResponse;

    @SerializedName("page")
    private int mPageNumber;

    @SerializedName("page_size")
    private int mPageSize;

    @SerializedName("total_items")
    private int mTotalItems;

    @SerializedName("page_count")
    private int mNumPages;

    public LinksResponse getLinksResponse() {
        return mLinksResponse;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getTotalItems() {
        return mTotalItems;
    }

    public int getNumPages() {
        return mNumPages;
    }

    public static class LinksResponse {
        @SerializedName("first")
        private LinkResponse mFirstLink;

        @SerializedName("self")
        private LinkResponse mSelfLink;

        public LinkResponse getFirstLink() {
            return mFirstLink;
        }

        public LinkResponse getSelfLink() {
            return mSelfLink;
        }
    }

    public static class LinkResponse {
        @SerializedName("href")
        private String mHref;

        public String getHref() {
            return mHref;
        }
    }
}
