package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.IArticleTypeInfo;

import java.util.List;

/**
 * Article-type service ("ARTICLE_DATA_SERVICE"): the downloaded goods types.
 */
public interface IArticleTypeInfoProtocol {
    /** All goods types. */
    List<IArticleTypeInfo> loadAll();
}
