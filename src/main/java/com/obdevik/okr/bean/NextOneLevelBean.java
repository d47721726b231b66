package com.obdevik.okr.bean;

import java.util.List;

//一级下钻
public  class NextOneLevelBean {
	public String name;
	public int type= 0;/** // 0=目标 1=目标的关键词 2=状态机 */
    // 只有目标有下钻的网点与没有下钻的节点 关键词、状态机 都不能下钻操作
	public boolean isUnfold=false;/** 这对 目标 ，true:展开,false:收起*/

    public String objective;/**目标*/
    public String obj_keywords;/**KR关键词 kr*/

    /**
     * Children are of this same type, so only the data limits how deep the tree goes.
     */
    public List<NextOneLevelBean> objectives;
    public List<NextOneLevelBean> kr_list;

}
