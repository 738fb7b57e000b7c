-- Labels of a job offer by category, read by LoadLabelsTask.
CREATE TABLE job_labels (catid INTEGER, category TEXT, label TEXT);
INSERT INTO job_labels VALUES
  (1, '福利待遇', '五险一金'), (1, '福利待遇', '年终奖'), (1, '福利待遇', '带薪年假'), (1, '福利待遇', '餐补'),
  (2, '工作环境', '弹性工作'), (2, '工作环境', '扁平管理'), (2, '工作环境', '交通便利'),
  (3, '发展空间', '股票期权'), (3, '发展空间', '技能培训'), (3, '发展空间', '晋升空间');
