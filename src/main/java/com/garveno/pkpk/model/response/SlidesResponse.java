package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Slide;

/**
 * 响应
 * 　＝ 轮播图
 */
public class SlidesResponse extends ListResponse<Slide> {

}
