-- Views over the Activiti engine's own tables, made once the engine has created them (applicationContext.xml).
-- v_od07: the task log rows whose task is still open, with that task's keys.
CREATE OR REPLACE VIEW v_od07 AS
  SELECT o.*, t.id_ taskid, t.execution_id_ execution_id_, t.proc_def_id_ proc_def_id_, t.task_def_key_ task_def_key_, t.name_ name_
  FROM od07 o JOIN act_ru_task t ON t.id_ = o.bod067;
-- hi_od07: every task of a case as the engine's history keeps it.
CREATE OR REPLACE VIEW hi_od07 AS
  SELECT h.assignee_ performer, h.proc_inst_id_ proc_inst_id_, h.task_def_key_ task_def_key_, h.end_time_ finishtime,
         h.name_ name_, h.id_ taskid, o.bod001 bod001
  FROM act_hi_taskinst h LEFT JOIN od01 o ON o.bod002 = h.proc_inst_id_;
