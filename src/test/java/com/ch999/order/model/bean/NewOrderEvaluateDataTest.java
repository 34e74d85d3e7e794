/*
 * Checks that NewOrderEvaluateData.copy merges a saved review draft into the data the server sent,
 * both parsed with Gson. The first test traces each merged part: recommend and area scores and tag
 * selections, staff scores, and the product's score, text, files, tags and local content. The
 * second test passes a null draft, which must leave the server's values as they are.
 */
package com.ch999.order.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The review draft: a saved draft is merged into the data the server sends when the review opens.
 */
public class NewOrderEvaluateDataTest {

    /**
     * Server data for order 1024: recommend score -1 with tags 1 and 2 at level 8, area tag 7 at
     * level 4, staff 5 in both job 1 and job 2, and product basket 9 with content "server" and
     * tags a and b.
     */
    private static final String SERVER = "{\"orderId\":1024,\"evaluationId\":0,"
            + "\"recommend\":{\"score\":-1,\"recommendTags\":[{\"level\":8,\"tags\":[{\"id\":1},{\"id\":2}]}]},"
            + "\"areaComments\":{\"score\":0,\"evaluateTags\":[{\"level\":4,\"tags\":[{\"id\":7}]}]},"
            + "\"employees\":[{\"staffId\":5,\"job\":1,\"score\":0},{\"staffId\":5,\"job\":2,\"score\":0}],"
            + "\"productComments\":[{\"basketId\":9,\"buyTime\":\"\",\"submitTime\":\"\",\"shopName\":\"\","
            + "\"productName\":\"\",\"productColor\":\"\",\"productImg\":\"\",\"content\":\"server\",\"files\":[],"
            + "\"tags\":[{\"id\":\"a\",\"content\":\"外观\"},{\"id\":\"b\",\"content\":\"续航\"}]}]}";

    /**
     * The draft selects recommend tag 2 at score 8 and area tag 7 at score 4, and scores only
     * staff 5 in job 2. For basket 9 it has score 5, empty content, one file, tag b marked locally
     * with its own text, and a local content block.
     */
    private static final String DRAFT = "{\"orderId\":1024,\"experienceComment\":\"热情\",\"areaRemark\":\"干净\","
            + "\"recommend\":{\"score\":8,\"remark\":\"会推荐\",\"recommendTags\":[{\"level\":8,\"tags\":[{\"id\":2,\"select\":true}]}]},"
            + "\"areaComments\":{\"score\":4,\"evaluateTags\":[{\"level\":4,\"tags\":[{\"id\":7,\"select\":true}]}]},"
            + "\"employees\":[{\"staffId\":5,\"job\":2,\"score\":3,\"notServiceMe\":false}],"
            + "\"productComments\":[{\"basketId\":9,\"buyTime\":\"\",\"submitTime\":\"\",\"shopName\":\"\","
            + "\"productName\":\"\",\"productColor\":\"\",\"productImg\":\"\",\"score\":5,\"content\":\"\","
            + "\"files\":[{\"image\":\"x.jpg\",\"type\":1}],"
            + "\"tags\":[{\"id\":\"b\",\"content\":\"续航\",\"isLocalSelected\":true,\"localText\":\"两天\"}],"
            + "\"localContent\":{\"content\":\"很好\",\"tags\":[{\"id\":\"b\",\"content\":\"续航\"}]}}]}";

    @Test
    public void draftIsMergedIntoServerData() {
        Gson gson = new Gson();
        NewOrderEvaluateData data = gson.fromJson(SERVER, NewOrderEvaluateData.class);
        // copy is called on the server object and takes the parsed draft as its argument, so the
        // server object is the one checked below.
        data.copy(gson.fromJson(DRAFT, NewOrderEvaluateData.class));

        // The history key is the order id appended to "OrderEvaluateHistory_": 1024 gives
        // "OrderEvaluateHistory_1024".
        assertEquals("OrderEvaluateHistory_1024", data.getKeyHistory());
        assertFalse(data.isCommented());
        assertEquals("热情", data.getExperienceComment());
        assertEquals(8, data.getRecommend().getScore());
        // Tag 1 is missing from the draft and stays unselected, while tag 2, selected in the
        // draft, becomes selected, so tags match by id and not by position.
        assertFalse(data.getRecommend().getRecommendTags().get(0).getTags().get(0).isSelect());
        assertTrue(data.getRecommend().getRecommendTags().get(0).getTags().get(1).isSelect());
        assertEquals(4, data.getAreaComments().getScore());
        assertTrue(data.getAreaComments().getEvaluateTags().get(0).getTags().get(0).isSelect());
        // Staff match on staffId and job together.
        assertEquals(0, data.getEmployees().get(0).getScore());
        // The server's job-1 row keeps 0 and its job-2 row takes the draft's 3, though both have
        // staffId 5.
        assertEquals(3, data.getEmployees().get(1).getScore());

        ProductCommentBean product = data.getProductComments().get(0);
        assertEquals(5, product.getScore());
        // The draft's empty content replaces "server"; the second test shows that without a draft
        // "server" stays.
        assertEquals("", product.getContent());
        assertEquals(1, product.getFiles().size());
        // Tag b is at index 1 in the server's list, and it takes the draft's local selection and
        // text; tag a at index 0 is untouched.
        assertTrue(product.getTags().get(1).isLocalSelected());
        assertEquals("两天", product.getTags().get(1).getLocalText());
        assertEquals("很好", product.getLocalContent().getContent());
        // The local content's tag must be equal to the product's tag b by equals, not necessarily
        // the same object.
        assertEquals(product.getTags().get(1), product.getLocalContent().getTags().get(0));
    }

    @Test
    public void noDraftLeavesServerData() {
        NewOrderEvaluateData data = new Gson().fromJson(SERVER, NewOrderEvaluateData.class);
        // A null draft is accepted and changes nothing: score -1 and content "server" remain.
        data.copy(null);
        assertEquals(-1, data.getRecommend().getScore());
        assertEquals("server", data.getProductComments().get(0).getContent());
    }
}
