/*
 * Binds the generic Response type to SubjectListData as its payload.
 */
package com.garveno.pkpk.model.response.forum;

import com.garveno.pkpk.model.response.Response;
import com.garveno.pkpk.model.response.data.SubjectListData;

public class SubjectsResponse extends Response<SubjectListData> {
}
