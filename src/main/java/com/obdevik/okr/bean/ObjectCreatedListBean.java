/*
 * Holds KR entry text: a preset hint_content and two text fields starting empty, not null.
 */
package com.obdevik.okr.bean;

public class ObjectCreatedListBean {
//    默认为"KR建议:量化＋行动结果\n示例:完成4篇宣传文案推广,至少一篇出现在X网站首屏."
    public String hint_content ="KR建议:量化＋行动结果\n示例:完成4篇宣传文案推广,至少一篇出现在X网站首屏.";
    public String text_content ="";
    public String text_content_intro="";
}
