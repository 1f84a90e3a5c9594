package com.iflytek.xxjhttp.newwords;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the new-word delete request: the book entries (yytIds) to remove.
 */
public class DeleteRequest implements Serializable {
    public List<Integer> yytIdList;
}
