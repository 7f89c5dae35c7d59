package com.tomtaw.model.base.response.base;

import java.util.List;

/**
 * A server answer whose data is one page of a list:
 * {"code":int,"msg":string,"data":{"count":int,"pageNo":int,"pageSize":int,"list":[...]}}.
 */
public class ApiPageListResult<T> extends ApiDataResult<ApiPageListResult.PageData<T>> {

    /**
     * One page: the total number of items, the page number and size, and the items of the page.
     */
    public static class PageData<T> {

        private int count;
        private int pageNo;
        private int pageSize;
        private List<T> list;

        public int getCount() {
            return count;
        }

        public List<T> getList() {
            return list;
        }
    }
}
